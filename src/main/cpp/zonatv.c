/* libzonatv: the app's native library. NDKSecurity.getKey() returns the key of the AES replies
 * (AesCipher), the same key the backend encrypts them with. */
#include <jni.h>

static const char KEY[] = "Zt7vQ2mLx9Rk4PwD8sHc3NbF6yJg1UeA";

JNIEXPORT jstring JNICALL
Java_com_syrovia_zonatv_util_NDKSecurity_getKey(JNIEnv *env, jobject thiz) {
    (void) thiz;
    return (*env)->NewStringUTF(env, KEY);
}
