package taldalix;

/**
 * The choices of the protocol of the figure: whether it lists the hidden objects
 * (protocolOne), whether the figure shows only the objects up to the one chosen (protocolTwo),
 * whether it draws the objects hidden in the protocol (protocolThree), and the number of the
 * object chosen.
 */
public class ProtocolSettings {

    public boolean protocolOne;
    public boolean protocolTwo = true;
    public boolean protocolThree;
    public int currentNumber;
}
