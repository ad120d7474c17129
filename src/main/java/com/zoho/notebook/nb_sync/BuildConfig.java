package com.zoho.notebook.nb_sync;

public final class BuildConfig {
  // Off: an account conflict on a note queues a lookup of the note's owner (the "same user"
  // recreation path is not implemented).
  public static final boolean DUPLICATE_ACCOUNT_VERIFIED_AS_SAME_USER = false;
}
