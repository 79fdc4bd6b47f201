/*
 * An empty abstract base, used as the type of SdkFactory.reportHandler.
 */
package elreza.powerfuldistinct.pierceeditiontablet.methanoicintentioncommander

abstract class ReportHandler
