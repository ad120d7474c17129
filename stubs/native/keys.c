/*
 * Stand-in for the app's native "keys" library, which NoteBookApplication loads when its companion
 * starts. The library's own native code is not in the tree and can't be had; nothing in the tree binds
 * a native method to it, so this stand-in holds no functions and only lets System.loadLibrary("keys")
 * succeed on the build machine. The pom builds it with gcc into target/native for the tests.
 */
