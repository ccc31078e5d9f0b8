/*
 * Stand-in for the app's native engine, librakdroid.so, which talks to a game
 * server that can't be had here. It reaches no server: it keeps the settings it
 * is given and reports each request that names a bot back through
 * BotService.sendLog(text, bot), as the engine reports to the bot's log.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

static int max_bots;
static char refer_name[128], mail[128];
static float cm_distance;
static int cm_delay;
static int actions[6];
static int reconnect_if_admin, notify_if_admin;

static void copy(JNIEnv *env, jstring s, char *out, size_t size)
{
    out[0] = 0;
    if (s == NULL) return;
    const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
    snprintf(out, size, "%s", chars);
    (*env)->ReleaseStringUTFChars(env, s, chars);
}

static void report(JNIEnv *env, jclass service, int bot, const char *format, ...)
{
    char line[512];
    va_list args;
    va_start(args, format);
    vsnprintf(line, sizeof line, format, args);
    va_end(args);
    jmethodID sendLog = (*env)->GetStaticMethodID(env, service, "sendLog", "(Ljava/lang/String;I)V");
    jstring text = (*env)->NewStringUTF(env, line);
    (*env)->CallStaticVoidMethod(env, service, sendLog, text, bot);
    (*env)->DeleteLocalRef(env, text);
}

JNIEXPORT void JNICALL Java_pw_pririnix_rakdroid_BotService_Init(JNIEnv *env, jclass service, jint max)
{
    max_bots = max;
}

JNIEXPORT void JNICALL Java_pw_pririnix_rakdroid_BotService_Connection(JNIEnv *env, jclass service, jstring name,
        jstring password, jstring ip, jint port, jint server_id, jint bot)
{
    char nick[64], host[128];
    copy(env, name, nick, sizeof nick);
    copy(env, ip, host, sizeof host);
    report(env, service, bot, "connecting to %s:%d as %s", host, port, nick);
    (*env)->CallStaticVoidMethod(env, service, (*env)->GetStaticMethodID(env, service, "sendNofity", "(I)V"), 0);
}

JNIEXPORT void JNICALL Java_pw_pririnix_rakdroid_BotService_SetAutoRegInfo(JNIEnv *env, jclass service, jstring ref, jstring address)
{
    copy(env, ref, refer_name, sizeof refer_name);
    copy(env, address, mail, sizeof mail);
}

JNIEXPORT void JNICALL Java_pw_pririnix_rakdroid_BotService_setCMSettings(JNIEnv *env, jclass service, jfloat distance, jint delay)
{
    cm_distance = distance;
    cm_delay = delay;
}

JNIEXPORT void JNICALL Java_pw_pririnix_rakdroid_BotService_updateAction(JNIEnv *env, jclass service, jboolean abort,
        jboolean reconnect, jboolean abort_admin, jboolean reconnect_admin, jint admin_timer, jint kill_timer)
{
    int given[6] = { abort, reconnect, abort_admin, reconnect_admin, admin_timer, kill_timer };
    for (int i = 0; i < 6; i++) actions[i] = given[i];
}

JNIEXPORT void JNICALL Java_pw_pririnix_rakdroid_BotService_reconnectIfAdminOnline(JNIEnv *env, jclass service, jboolean enabled)
{
    reconnect_if_admin = enabled;
}

JNIEXPORT void JNICALL Java_pw_pririnix_rakdroid_BotService_notifyIfAdminOnline(JNIEnv *env, jclass service, jboolean enabled)
{
    notify_if_admin = enabled;
}

JNIEXPORT void JNICALL Java_pw_pririnix_rakdroid_BotService_setCM(JNIEnv *env, jclass service, jboolean cm,
        jfloat x, jfloat y, jfloat z, jint bot)
{
    report(env, service, bot, "coord master %s: %.2f %.2f %.2f, distance %.2f, delay %d",
            cm ? "on" : "off", x, y, z, cm_distance, cm_delay);
}

JNIEXPORT void JNICALL Java_pw_pririnix_rakdroid_BotService_ResponseDialog(JNIEnv *env, jclass service, jint bot,
        jint dialog, jboolean response, jint item, jstring input)
{
    char text[256];
    copy(env, input, text, sizeof text);
    report(env, service, bot, "dialog %d: response %d, item %d, text %s", dialog, response, item, text);
}

JNIEXPORT void JNICALL Java_pw_pririnix_rakdroid_BotService_sendGTAMenu(JNIEnv *env, jclass service, jint bot, jint item)
{
    report(env, service, bot, "menu row %d", item);
}

JNIEXPORT void JNICALL Java_pw_pririnix_rakdroid_BotService_clickTextDraw(JNIEnv *env, jclass service, jint bot, jint id)
{
    report(env, service, bot, "textdraw %d clicked", id);
}

JNIEXPORT void JNICALL Java_pw_pririnix_rakdroid_BotService_sendCloseTextDraw(JNIEnv *env, jclass service, jint bot)
{
    report(env, service, bot, "textdraw window closed");
}

JNIEXPORT void JNICALL Java_pw_pririnix_rakdroid_BotService_sendSpawn(JNIEnv *env, jclass service, jint bot)
{
    report(env, service, bot, "spawn");
}
