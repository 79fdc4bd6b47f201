/*
 * Empty marker interface with no methods, so implementing it adds no behaviour.
 */
package renlaro;

public interface CallbackMarker {

}
