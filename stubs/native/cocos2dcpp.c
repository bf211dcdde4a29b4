/* Stand-in for the cocos2d-x engine's native library libcocos2dcpp.so: it holds only the
 * native method that Dentist declares, and names the call on stderr and in android.util.Log. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_ixmelin_dentistclinicdoctor_Dentist_hideDialog(JNIEnv *env, jobject dentist) {
	fprintf(stderr, "cocos2dcpp: hideDialog()\n");
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "cocos2dcpp"),
			(*env)->NewStringUTF(env, "hideDialog()"));
}
