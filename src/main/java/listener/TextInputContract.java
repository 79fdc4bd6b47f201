/*
 * Kotlin-annotated interface with no members, used only as a type.
 */
package listener;

import kotlin.Metadata;

@Metadata
public interface TextInputContract {
}
