// Stand-in for the printer maker's SDK class GpCom (the device's SDK, not served): the result codes of
// GpService.sendEscCommand, whose int result is an ordinal of ERROR_CODE.
package com.SolsaDex.command;

public class GpCom {

    public enum ERROR_CODE {
        SUCCESS,
        FAILED
    }

    public static String getErrorText(ERROR_CODE code) {
        switch (code) {
            case SUCCESS:
                return "Success";
            default:
                return "Print failed";
        }
    }
}
