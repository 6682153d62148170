/*
 * Table from RangeMode ordinal to case numbers 1 to 3, built once when the class loads. Each
 * assignment is guarded on its own, so one constant absent at run time does not stop the others.
 */
package unnamed;

import range.RangeMode;

/**
 * RangeMode 常量到 switch 分支序号的映射表。
 */
public abstract class SwitchModeMap {
   public static final int[] $SwitchMap$range$RangeMode;

   static {
      int[] ordinals = new int[RangeMode.values().length];
      // 枚举中缺少的常量保持为 0
      try {
         ordinals[RangeMode.DurationOnly.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         ordinals[RangeMode.BoundsOnly.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         ordinals[RangeMode.StartAndDuration.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$range$RangeMode = ordinals;
   }
}
