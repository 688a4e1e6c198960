/*
 * Stand-in for the Ad Generation (ADG) SDK's interstitial template kinds, which no registry
 * serves: the template types and orientations (TemplateSwitchMap indexes them).
 */
package com.socdm.d.adgeneration.interstitial.templates;

public class TemplateFactory {
    public enum TemplateType {
        TEMPLATE_TYPE_300x250_1,
        TEMPLATE_TYPE_FULL_SCREEN
    }

    public enum TemplateOrientation {
        PORTRAIT,
        LANDSCAPE
    }
}
