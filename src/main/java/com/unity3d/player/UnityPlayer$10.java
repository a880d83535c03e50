/*
 * Stores a player, a clear flag, text and a close state so that a() can later apply them to the
 * player's native input.
 */
package com.unity3d.player;

final class UnityPlayer$10 extends UnityPlayer.c
{
  final UnityPlayer player;
  final boolean clearInput;
  final String inputText;
  final int closeState;
  
  UnityPlayer$10(UnityPlayer player, boolean clearInput, String inputText, int closeState)
  {
    player.super((byte) 0);
    this.player = player;this.clearInput = clearInput;this.inputText = inputText;this.closeState = closeState;
  }
  
  @Override
  public final void a()
  {
    // Clearing wins over setting: inputText is ignored when clearInput is true, and a null
    // inputText without clearing leaves the native string untouched.
    if (clearInput) {
      UnityPlayer.m(player);
    } else if (inputText != null) {
      player.nativeSetInputString(inputText);
    }
    // A state of 1 means the soft keyboard has been dismissed
    if (closeState == 1) {
      player.nativeSoftInputClosed();
    }
  }
}
