/*
 * Lets the user choose a dynamic value and gathers every other object that reports depending on
 * it. If there are none, or the user confirms once their count is shown, it removes them and then
 * the value, and records the change. The tool palette is put back in every case.
 */
package app.tool;

import java.util.ArrayList;
import java.util.List;

import objets.CElementBase;
import objets.CValeurDynamique;
import taldalix.MainFrame;

/**
 * Deletes a value and, once the user agrees, the objects built on it.
 */
public class DeleteValueTool extends ValueTool {

    public DeleteValueTool(MainFrame frame) {
        super(frame);
    }

    @Override
    public void activate() {
        super.activate();
        CValeurDynamique v = choose(CValeurDynamique.class, "menuSuppressionValeur");
        if (v != null) {
            List<CElementBase> dependents = new ArrayList<>();
            // Skipping v itself keeps the value out of the count shown in the confirmation.
            for (int i = 0; i < objects().size(); i++)
                if (objects().get(i) != v && objects().get(i).dependsOn(v))
                    dependents.add(objects().get(i));
            if (dependents.isEmpty() || frame.confirm(translate("messageSupprimerDependants") + " " + dependents.size())) {
                for (CElementBase e : dependents)
                    objects().remove(e);
                objects().remove(v);
                done("chaineOutilSupprime");
            }
        }
        frame.restoreToolPalette();
    }
}
