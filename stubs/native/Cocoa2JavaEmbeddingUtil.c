/*
 * Stand-in for the native library Cocoa2JavaEmbeddingUtil, the JNI half of the project's
 * dnd/mac/DnDSupport, written from its Java callers. The drag view and the Finder that takes the
 * drop belong to the host stand-in (host.MacFinder). Not a port of either operating system.
 */
#include <jni.h>

static jclass finder(JNIEnv *env) {
    return (*env)->FindClass(env, "host/MacFinder");
}

/* Makes the view that drags start from. */
JNIEXPORT jlong JNICALL Java_com_teamdev_jxdesktop_dnd_mac_DnDSupport_createView(JNIEnv *env, jobject self) {
    jclass cls = finder(env);
    return (*env)->CallStaticLongMethod(env, cls, (*env)->GetStaticMethodID(env, cls, "newView", "()J"));
}

/* Makes the NSImage the view's drag image. */
JNIEXPORT void JNICALL Java_com_teamdev_jxdesktop_dnd_mac_DnDSupport_setDragImage(JNIEnv *env, jobject self,
        jlong image, jlong view) {
    jclass cls = finder(env);
    (*env)->CallStaticVoidMethod(env, cls, (*env)->GetStaticMethodID(env, cls, "setImage", "(JJ)V"), image, view);
}

/*
 * Drags promised files from the view until the drag ends: the source gives the operations it
 * allows, and on a drop it is told the folder the files are promised to. True on a drop.
 */
JNIEXPORT jboolean JNICALL Java_com_teamdev_jxdesktop_dnd_mac_DnDSupport_dragFiles(JNIEnv *env, jobject self,
        jlong view) {
    jclass source = (*env)->GetObjectClass(env, self);
    jclass cls = finder(env);
    jlong operations = (*env)->CallLongMethod(env, self,
            (*env)->GetMethodID(env, source, "getNSDragOperationType", "()J"));
    if ((*env)->ExceptionCheck(env)) {
        return JNI_FALSE;
    }
    jlong url = (*env)->CallStaticLongMethod(env, cls,
            (*env)->GetStaticMethodID(env, cls, "drop", "(JJ)J"), view, operations);
    if (url == 0 || (*env)->ExceptionCheck(env)) {
        return JNI_FALSE;
    }
    (*env)->CallLongMethod(env, self,
            (*env)->GetMethodID(env, source, "namesOfPromisedFilesDroppedAtDestination", "(J)J"), url);
    return JNI_TRUE;
}
