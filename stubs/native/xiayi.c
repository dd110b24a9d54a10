/*
 * Stand-in for libxiayi, the game's native library (the cocos2d-x game), which is not rebuilt
 * here. It holds one function for each native method that the Java side calls, and each reports
 * its call and arguments through android.util.Log under the tag "libxiayi", so that what the game
 * receives can be seen.
 */
#include <jni.h>
#include <stdio.h>

static void report(JNIEnv *env, const char *text) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "libxiayi"), (*env)->NewStringUTF(env, text));
}

static void reportInt(JNIEnv *env, const char *name, jint value) {
    char text[128];
    snprintf(text, sizeof text, "%s(%d)", name, (int) value);
    report(env, text);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_beauty_xiayi_initExternalReportPath(JNIEnv *env, jobject self,
        jstring reportPath, jstring appPath, jstring phoneModel, jstring uuid) {
    jstring args[] = {reportPath, appPath, phoneModel, uuid};
    const char *chars[4];
    char text[2048];
    for (int i = 0; i < 4; i++) {
        chars[i] = (*env)->GetStringUTFChars(env, args[i], NULL);
    }
    snprintf(text, sizeof text, "initExternalReportPath(%s, %s, %s, %s)", chars[0], chars[1], chars[2], chars[3]);
    for (int i = 0; i < 4; i++) {
        (*env)->ReleaseStringUTFChars(env, args[i], chars[i]);
    }
    report(env, text);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_beauty_xiayi_exitgame(JNIEnv *env, jobject self) {
    report(env, "exitgame()");
}

JNIEXPORT void JNICALL Java_org_cocos2dx_beauty_xiayi_nativeKeyBoardHide(JNIEnv *env, jclass cls, jint height) {
    reportInt(env, "nativeKeyBoardHide", height);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_beauty_xiayi_nativeSafeInsetLeft(JNIEnv *env, jclass cls, jint inset) {
    reportInt(env, "nativeSafeInsetLeft", inset);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_beauty_xiayi_nativeSetSdkLogin(JNIEnv *env, jclass cls, jboolean login) {
    report(env, login ? "nativeSetSdkLogin(true)" : "nativeSetSdkLogin(false)");
}

JNIEXPORT void JNICALL Java_org_cocos2dx_beauty_xiayi_nativeStopVideo(JNIEnv *env, jclass cls) {
    report(env, "nativeStopVideo()");
}
