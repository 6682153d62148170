package utils;

/**
 * 绑定与接口参数中使用的常量。
 */
public final class BindConstants {

    private BindConstants() {
    }

    /** 弹窗类型序号（DialogManager 按序号区分弹窗，4 为实名认证弹窗） */
    public static final int[] defaultIndexes = {0, 1, 2, 3, 4, 5, 6, 7};

    /**
     * 客户端类型（接口参数 client_type / all_plat_type）。
     * The ids must match the server's; only HotSpot (35, see models.HotSpotAccAppInfo) is given
     * in the code, the others are placeholders to be set to the server's values.
     */
    public enum ClientType {
        Pc(1),
        Mac(2),
        Mobile(3),
        LjbHost(4),
        LjbPlugin(5),
        HotSpot(35),
        SmallTool(36);

        private final int value;

        ClientType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** 同 {@link #getValue()}（all_plat_type 参数） */
        public int getFlag() {
            return value;
        }

        /** 同 {@link #getValue()} */
        public int getCode() {
            return value;
        }

        /** 同 {@link #getValue()} */
        public int getType() {
            return value;
        }

        /** 字符串形式的类型值 */
        public String getNewFlag() {
            return String.valueOf(value);
        }
    }
}
