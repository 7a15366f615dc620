package core;

/**
 * A formula that cannot be read, or a value that cannot be computed.
 */
public class EvaluationException extends Exception {

    public EvaluationException(String message) {
        super(message);
    }
}
