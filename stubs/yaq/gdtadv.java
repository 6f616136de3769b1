package yaq;

public class gdtadv {
}
