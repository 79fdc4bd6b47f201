/*
 * Lists the actions the UI can request. Entries carry no data, so each one is told apart only by
 * its name and its position in declaration order.
 */
package elreza.powerfuldistinct.pierceeditiontablet.siamesesruin

enum class UiAction {
    CHANGE_VIEW, //改变界面
    CHANGE_LANGUAGE,  //改变语言
    REFRESH,
    START_GAME,  //启动应用
    PEI,         //充值
    GIVE_LIKE,   //点赞
    CONTACT,
    REPORT_TO_THIRD,
    OPEN_URL,       //打开网页
    SWITCH_ACCOUNT, //切换账号
    USER_CENTER,    //开启用户中心
    START_TS_GAME,    //启动应用契约
    SEND_LOG,        //发送日志
    START_GAME_CHECK_VER,
    LOAD_JSON,
    LABEL_COPY,
    SHOW_AD,
    PEI_NATIVE,
    NET_ERROR,
    SHOW_INPUT_TEXT,
    HIDDEN_KEYBOARD,
    SEND_EMAIL
    ;
}
