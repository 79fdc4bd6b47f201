// Stand-in for the AIHelp SDK: push platforms.
package net.aihelp.config.enums;

public enum PushPlatform {
    APNS, FIREBASE, JPUSH, GETUI, HUAWEI
}
