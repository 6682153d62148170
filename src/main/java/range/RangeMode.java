package range;

/**
 * How a time range is given: by its duration alone, by start and end, or by start and duration.
 */
public enum RangeMode {
    DurationOnly,
    BoundsOnly,
    StartAndDuration
}
