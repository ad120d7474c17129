/*
 * Stand-in for the app's native "keys" library, which NoteBookApplication loads when its companion
 * starts. The library's own native code is not in the tree and can't be had. LiveSupportHelper binds
 * its two live-chat key getters to it; the live-chat service is not rebuilt here, so the stand-in
 * holds no keys and answers each getter with an empty string. The pom builds it with gcc into
 * target/native for the tests.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_zoho_notebook_common_livechat_LiveSupportHelper_getLiveSupportAppKey(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL Java_com_zoho_notebook_common_livechat_LiveSupportHelper_getLiveSupportAccessKey(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "");
}
