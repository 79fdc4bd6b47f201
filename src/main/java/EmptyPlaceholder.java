/**
 * 占位符类
 */
public class EmptyPlaceholder {
}
