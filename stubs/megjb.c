/* Stand-in for libmegjb.so, the native library of China Mobile's game-billing SDK
   (CmgameApplication loads it at start). It can't be had; this empty library only
   lets System.loadLibrary("megjb") succeed. */
