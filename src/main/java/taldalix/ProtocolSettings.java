package taldalix;

/**
 * The choices of the protocol of the figure: whether it lists the hidden objects, whether the
 * figure shows only the objects up to the one chosen, whether it draws the objects hidden in the
 * protocol, and the number of the object chosen.
 */
public class ProtocolSettings {

    public boolean listHiddenObjects;
    public boolean showUpToChosen = true;
    public boolean drawHiddenObjects;
    public int currentNumber;
}
