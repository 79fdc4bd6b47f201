package quadevan;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * 方法体：确认购买结果处理器
 * 功能：接收购买确认操作的结果回调
 * 特点：空操作处理器，仅消费参数
 */
public final class NoOpConsumeCallback extends Lambda<Object> implements Function2<Object, Object, Object> {
    /**
     * This shared instance can be reused instead of allocating a new one.
     */
    public static final NoOpConsumeCallback INSTANCE = new NoOpConsumeCallback();

    public NoOpConsumeCallback() {
        // 回调参数个数
        super(2);
    }

    /**
     * 方法体：invoke() - 回调方法
     * 功能：处理确认购买结果，当前仅消费参数不做额外处理
     * 参数说明：
     *   - success: Boolean - 确认是否成功
     *   - message: String - 结果消息
     */
    @Override
    public Object invoke(Object success, Object message) {
        ((Boolean) success).booleanValue();
        // The unboxing above throws if success is null or not a Boolean. message is never read.
        return Unit.INSTANCE;
    }
}
