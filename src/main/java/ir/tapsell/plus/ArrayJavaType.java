package ir.tapsell.plus;

/**
 * The JavaType of an array, made from its element type.
 */
public final class ArrayJavaType extends JavaType {
    public final JavaType componentType;
    public final Object emptyArray;

    public ArrayJavaType(JavaType componentType, TypeBindings bindings, Object emptyArray, Object valueHandler,
                         Object typeHandler, boolean asStatic) {
        super(emptyArray.getClass(), bindings, null, null, componentType.hashCode(), valueHandler, typeHandler, asStatic);
        this.componentType = componentType;
        this.emptyArray = emptyArray;
    }

    @Override
    public StringBuilder appendSignature(StringBuilder sb) {
        sb.append('[');
        return componentType.appendSignature(sb);
    }

    @Override
    public String toString() {
        return "[array type, component type: " + componentType + "]";
    }
}
