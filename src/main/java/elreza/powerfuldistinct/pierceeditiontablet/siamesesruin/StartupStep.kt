/*
 * Gives each startup step a fixed integer code, 101 through 106, so a step can be sent as a
 * message code.
 */
package elreza.powerfuldistinct.pierceeditiontablet.siamesesruin

/**
 * @Description:启动步骤，发送消息处理
 */
enum class StartupStep(val code: Int) {
    CHECK_UPDATE(101),        //检查更新
    SDK_START_LOGIN(102),        //登陆
    SERVER_MODE_1(103),  //走正常流程1
    SERVER_MODE_2(104),  //走正常流程2
    START_UNZIP_OBB_FILE(105),     //开始解压json文件，显示进度条
    FINISH_UNZIP_OBB_FILE(106),    //完成解压json文件

}
