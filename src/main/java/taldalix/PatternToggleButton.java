package taldalix;

/**
 * A button of the hatch panel: chooses one of the four hatches as the fill of new surfaces.
 */
public class PatternToggleButton extends HatchButton {

	public PatternToggleButton(MainFrame parent, int hatch) {
		super(parent, hatch);
	}
}
