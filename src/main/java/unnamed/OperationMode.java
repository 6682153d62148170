/*
 * Lists three operation modes as plain enum constants.
 */
package unnamed;

public enum OperationMode {
    Automatic,
    HandManual,
    MimicAuto
}
