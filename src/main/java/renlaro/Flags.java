package renlaro;

/**
 * Mutable holder of boolean flags with no synchronization. The shared copy lives in
 * Holder.INSTANCE.
 */
public class Flags {
    /**
     * Java already defaults these fields to false, so the constructor's assignments change
     * nothing.
     */
    public boolean flag1, flag2, flag3, flag4, flag5
            , flag6, flag7, flag8, flag9, flag10, flag11;

    public boolean flag12 = false, flag13 = false, flag14 = false
            , flag15 = false, flag16 = false, flag17 = false
            , flag18 = false, flag19 = false, flag20 = false, flag21 = false
            , flag22 = false, flag23 = false;
    public Flags() {
        flag4 = false;
        flag7 = false;
        flag2 = false;
        flag12 = false;
        flag13 = false;
        flag14 = false;
        flag15 = false;
        flag16 = false;
        flag17 = false;
        flag18 = false;
        flag19 = false;
        flag20 = false;
        flag21 = false;
        flag22 = false;
        flag23 = false;
    }

    /**
     * Holder is initialised on first access, so INSTANCE is created lazily. Because it is not
     * final, it can be replaced.
     */
    public static class Holder {
        public static Flags INSTANCE = new Flags();
    }
}
