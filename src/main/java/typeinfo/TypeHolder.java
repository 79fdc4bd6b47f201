/*
 * Captures a generic type at runtime, either from the type argument a subclass gives its
 * superclass or from a Type passed in, and canonicalises it through Gson's internal helpers. Each
 * instance keeps the canonical type, its raw class and a precomputed hash, and equality compares
 * the types.
 */
package typeinfo;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

import com.google.gson.internal.$Gson$Types;

public class TypeHolder<T> {
    public final int cachedHash;
    public final Class<? super T> rawType;
    public final Type type;

    public TypeHolder() {
        this.type = getSuperclassTypeArgument(getClass());
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.cachedHash = this.type.hashCode();
    }

    public TypeHolder(Type type) {
        Objects.requireNonNull(type);
        this.type = $Gson$Types.canonicalize(type);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.cachedHash = this.type.hashCode();
    }

    public static <T> TypeHolder<T> of(Class<T> type) {
        return new TypeHolder<>(type);
    }

    public static TypeHolder<?> of(Type type) {
        return new TypeHolder<>(type);
    }

    /**
     * Works only for a direct parameterised subclass: GoodsListType yields List<? extends
     * GoodsInfo> with raw type List, but a class that extends GoodsListType sees a plain Class
     * superclass, so the call throws.
     */
    public static Type getSuperclassTypeArgument(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        return $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
    }

    public final Class<? super T> getRawType() {
        return this.rawType;
    }

    public final Type getType() {
        return this.type;
    }

    public final boolean equals(Object o) {
        return (o instanceof TypeHolder) && $Gson$Types.equals(this.type, ((TypeHolder) o).type);
    }

    public final int hashCode() {
        return this.cachedHash;
    }

    public final String toString() {
        return $Gson$Types.typeToString(this.type);
    }
}
