package app.tool;

import java.util.Map;

import javax.swing.JOptionPane;

import taldalix.MainFrame;

/**
 * Says, in a message, whether the fact chosen among those that may hold between the two objects
 * clicked holds, as the figure stands.
 */
public class TestFactTool extends RelationTool {

    public TestFactTool(MainFrame frame) {
        super(frame);
    }

    @Override
    protected void report(Map<String, Boolean> facts) {
        if (facts.isEmpty())
            return;
        String[] keys = facts.keySet().toArray(new String[0]);
        String[] texts = new String[keys.length];
        for (int i = 0; i < keys.length; i++)
            texts[i] = translate(keys[i]);
        Object chosen = JOptionPane.showInputDialog(frame, translate("testFactDlg2"), translate("testFactDlg1"),
                JOptionPane.QUESTION_MESSAGE, null, texts, texts[0]);
        for (int i = 0; i < keys.length; i++)
            if (texts[i].equals(chosen))
                JOptionPane.showMessageDialog(frame, names() + texts[i] + "\n"
                        + translate(facts.get(keys[i]) ? "faitVrai" : "faitFaux"), translate("testFactDlg1"),
                        JOptionPane.INFORMATION_MESSAGE);
    }
}
