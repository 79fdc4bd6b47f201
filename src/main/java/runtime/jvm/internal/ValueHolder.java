// Bridge: a repackaged name of Kotlin's Ref.ObjectRef (final, so not extended); callers only construct it.
package runtime.jvm.internal;

public final class ValueHolder {
}
