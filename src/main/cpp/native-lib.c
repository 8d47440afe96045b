// native-lib: ApiInterfaceKt.getTimeStamp(), the x-api-key header value. The key is a setting, read from
// the environment variable NCTB_API_KEY; with none set the header is empty.
#include <jni.h>
#include <stdlib.h>

JNIEXPORT jstring JNICALL Java_com_garvavia_nctbbooks_api_ApiInterfaceKt_getTimeStamp(JNIEnv *env, jclass type) {
    const char *key = getenv("NCTB_API_KEY");
    return (*env)->NewStringUTF(env, key != NULL ? key : "");
}
