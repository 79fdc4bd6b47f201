/*
 * Empty base class with no members; QuickGamePayment extends it.
 */
package elreza.powerfuldistinct.pierceeditiontablet.methanoicintentioncommander.powerfuldistinct;

public class PlaceholderHolder {
}
