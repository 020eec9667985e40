package com.zenvevel.game.ttbj;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
