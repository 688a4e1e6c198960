/*
 * Two lookup tables, sized to the template type and orientation enums, that map each constant's
 * ordinal to a small case number: 1 for TEMPLATE_TYPE_300x250_1 and PORTRAIT, 2 for
 * TEMPLATE_TYPE_FULL_SCREEN and LANDSCAPE, and 0 for any other constant.
 */
package unnamed;

import com.socdm.d.adgeneration.interstitial.templates.TemplateFactory;

public class TemplateSwitchMap {
    public static final int[] $SwitchMap$com$socdm$d$adgeneration$interstitial$templates$TemplateFactory$TemplateType = new int[TemplateFactory.TemplateType.values().length];
    public static final int[] $SwitchMap$com$socdm$d$adgeneration$interstitial$templates$TemplateFactory$TemplateOrientation;

    static {
        // Each entry is set in its own try block, so a constant missing from the enum at runtime
        // raises NoSuchFieldError and leaves only that slot at 0, instead of failing the whole
        // class initialisation.
        try {
            $SwitchMap$com$socdm$d$adgeneration$interstitial$templates$TemplateFactory$TemplateType[TemplateFactory.TemplateType.TEMPLATE_TYPE_300x250_1.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$socdm$d$adgeneration$interstitial$templates$TemplateFactory$TemplateType[TemplateFactory.TemplateType.TEMPLATE_TYPE_FULL_SCREEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        // The orientation table is created here, so it exists before its entries are assigned
        // below.
        $SwitchMap$com$socdm$d$adgeneration$interstitial$templates$TemplateFactory$TemplateOrientation = new int[TemplateFactory.TemplateOrientation.values().length];
        try {
            $SwitchMap$com$socdm$d$adgeneration$interstitial$templates$TemplateFactory$TemplateOrientation[TemplateFactory.TemplateOrientation.PORTRAIT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$socdm$d$adgeneration$interstitial$templates$TemplateFactory$TemplateOrientation[TemplateFactory.TemplateOrientation.LANDSCAPE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }

}
