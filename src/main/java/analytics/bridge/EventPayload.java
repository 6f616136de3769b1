/*
 * Pairs an integer code with a variable list of arguments, keeping the varargs array as passed
 * rather than copying it.
 */
package analytics.bridge;

public class EventPayload {
    public Object[] args;
    public int code;

    public EventPayload(int code, Object... objects) {
        this.code = code;
        this.args = objects;
    }

    public Object[] getArgs() {
        return args;
    }

    public int getCode() {
        return code;
    }

}
