/*
 * Pixel work of photofilters.imageprocessors.NativeImageProcessor. Pixels are Android ARGB ints;
 * every method changes them in place, keeps alpha and clamps red, green and blue to 0..255
 * (rounded to the nearest whole value).
 */
#include <jni.h>

#define JNI_NAME(m) Java_com_ixretec_PIPCameraNBestPhotoEditor_photofilters_imageprocessors_NativeImageProcessor_##m

static int clamp(float v) {
    if (v <= 0.0f)
        return 0;
    if (v >= 255.0f)
        return 255;
    return (int) (v + 0.5f);
}

static unsigned int pack(unsigned int pixel, int r, int g, int b) {
    return (pixel & 0xff000000u) | ((unsigned int) r << 16) | ((unsigned int) g << 8) | (unsigned int) b;
}

#define RED(p) ((int) (((p) >> 16) & 0xff))
#define GREEN(p) ((int) (((p) >> 8) & 0xff))
#define BLUE(p) ((int) ((p) & 0xff))

JNIEXPORT void JNICALL JNI_NAME(doBrightness)(JNIEnv *env, jclass clazz, jintArray pixels,
                                              jint width, jint height, jint value) {
    jint *px = (*env)->GetIntArrayElements(env, pixels, NULL);
    for (jint i = 0; i < width * height; i++) {
        unsigned int p = (unsigned int) px[i];
        px[i] = (jint) pack(p, clamp(RED(p) + value), clamp(GREEN(p) + value), clamp(BLUE(p) + value));
    }
    (*env)->ReleaseIntArrayElements(env, pixels, px, 0);
}

JNIEXPORT void JNICALL JNI_NAME(doContrast)(JNIEnv *env, jclass clazz, jintArray pixels,
                                            jint width, jint height, jfloat value) {
    jint *px = (*env)->GetIntArrayElements(env, pixels, NULL);
    for (jint i = 0; i < width * height; i++) {
        unsigned int p = (unsigned int) px[i];
        px[i] = (jint) pack(p, clamp((RED(p) - 128) * value + 128),
                            clamp((GREEN(p) - 128) * value + 128), clamp((BLUE(p) - 128) * value + 128));
    }
    (*env)->ReleaseIntArrayElements(env, pixels, px, 0);
}

JNIEXPORT void JNICALL JNI_NAME(doSaturation)(JNIEnv *env, jclass clazz, jintArray pixels,
                                              jint width, jint height, jfloat level) {
    jint *px = (*env)->GetIntArrayElements(env, pixels, NULL);
    for (jint i = 0; i < width * height; i++) {
        unsigned int p = (unsigned int) px[i];
        float grey = 0.299f * RED(p) + 0.587f * GREEN(p) + 0.114f * BLUE(p);
        px[i] = (jint) pack(p, clamp(grey + (RED(p) - grey) * level),
                            clamp(grey + (GREEN(p) - grey) * level), clamp(grey + (BLUE(p) - grey) * level));
    }
    (*env)->ReleaseIntArrayElements(env, pixels, px, 0);
}

JNIEXPORT void JNICALL JNI_NAME(doColorOverlay)(JNIEnv *env, jclass clazz, jintArray pixels,
                                                jint width, jint height, jint depth,
                                                jfloat red, jfloat green, jfloat blue) {
    jint *px = (*env)->GetIntArrayElements(env, pixels, NULL);
    for (jint i = 0; i < width * height; i++) {
        unsigned int p = (unsigned int) px[i];
        px[i] = (jint) pack(p, clamp(RED(p) + depth * red), clamp(GREEN(p) + depth * green),
                            clamp(BLUE(p) + depth * blue));
    }
    (*env)->ReleaseIntArrayElements(env, pixels, px, 0);
}
