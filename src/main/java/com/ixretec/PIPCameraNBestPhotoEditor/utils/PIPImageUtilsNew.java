/*
 * Builds the fixed set of ItemTemplate objects whose images sit in the assets templates folder.
 * loadTemplates calls one factory per template in a hand-set order; each factory starts from
 * template(name), which sets the shared asset path and the preview and foreground file names, then
 * adds ItemPhoto slots holding an index, a mask path from createMaskPath and x/y coordinates. The
 * name string is the only link between a template and its files. No state is kept between calls;
 * every call builds new objects.
 */
package com.ixretec.PIPCameraNBestPhotoEditor.utils;

import com.ixretec.PIPCameraNBestPhotoEditor.comm.models.ItemPhoto;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.models.ItemTemplate;

import java.util.ArrayList;

public class PIPImageUtilsNew {
    private static final String TEMPLATE_FOLDER = "templates";
    /**
     * Preview file suffix: name 0_5 gives 0_5_preview.png.
     */
    private static final String PREVIEW_POSTFIX = "_preview.png";
    /**
     * Foreground file suffix: name 0_5 gives 0_5_fg.png.
     */
    private static final String TEMPLATE_POSTFIX = "_fg.png";

    /**
     * Returns a new list of 32 templates whose order is set by the calls below, not by number:
     * 0_18 is first and 0_34 last. Each call rebuilds every template, so a caller may change the
     * list or its items without affecting later calls.
     */
    public static ArrayList<ItemTemplate> loadTemplates() {
        ArrayList<ItemTemplate> list = new ArrayList<>();
        list.add(template_0_18());
        list.add(template_0_17());
        list.add(template_0_12());
        list.add(template_0_13());
        list.add(template_0_0());
        list.add(template_0_1());
        list.add(template_0_2());
        list.add(template_0_3());
        list.add(template_0_15());
        list.add(template_0_4());
        list.add(template_0_5());
        list.add(template_0_10());
        list.add(template_0_11());
        list.add(template_0_19());
        list.add(template_0_16());
        list.add(template_0_6());
        list.add(template_0_7());
        list.add(template_0_8());
        list.add(template_0_9());
        list.add(template_0_14());
        list.add(template_0_21());
        list.add(template_0_22());
        list.add(template_0_23());
        list.add(template_0_24());
        list.add(template_0_25());
        list.add(template_0_26());
        list.add(template_0_27());
        list.add(template_0_28());
        list.add(template_0_29());
        list.add(template_0_30());
        list.add(template_0_31());
        list.add(template_0_34());
        return list;
    }

    private static ItemTemplate template(String name) {
        ItemTemplate template = new ItemTemplate();
        template.setImagePath("assets://".concat(TEMPLATE_FOLDER).concat("/"));
        template.setImageFrameName(name.concat(PREVIEW_POSTFIX));
        template.setImageForegroundName(name.concat(TEMPLATE_POSTFIX));
        return template;
    }

    /**
     * One slot at (135, 169) with mask 0_20_0.png; the single-slot factories below follow the same
     * steps.
     */
    private static ItemTemplate template_0_20() {
        String name = "0_20";
        ItemTemplate template = template(name);
        ItemPhoto imageItem = new ItemPhoto();
        // Slot index 0 matches the mask index passed to createMaskPath, keeping the slot and its
        // mask file paired.
        imageItem.index = 0;
        imageItem.maskPath = createMaskPath(name, 0);
        // Coordinates are stored as floats on the slot; each factory sets its own pair, so moving
        // a slot means editing only these two values.
        imageItem.x = 135f;
        imageItem.y = 169f;
        template.getPhotoItemList().add(imageItem);

        return template;
    }

    /**
     * Index 13 in the loadTemplates list; one slot at (29, 129), the same coordinates as 0_30.
     */
    private static ItemTemplate template_0_19() {
        String name = "0_19";
        ItemTemplate template = template(name);

        ItemPhoto imageItem = new ItemPhoto();
        imageItem.index = 0;
        imageItem.maskPath = createMaskPath(name, 0);
        imageItem.x = 29f;
        imageItem.y = 129f;
        template.getPhotoItemList().add(imageItem);
        return template;
    }

    /**
     * Index 0 in the loadTemplates list, so it comes first; one slot at (75, 141), the same as
     * 0_31.
     */
    private static ItemTemplate template_0_18() {
        String name = "0_18";
        ItemTemplate template = template(name);

        ItemPhoto imageItem = new ItemPhoto();
        imageItem.index = 0;
        imageItem.maskPath = createMaskPath(name, 0);
        imageItem.x = 75f;
        imageItem.y = 141f;
        template.getPhotoItemList().add(imageItem);
        return template;
    }

    /**
     * Index 1 in the list; one slot at (43, 87) with mask 0_17_0.png.
     */
    private static ItemTemplate template_0_17() {
        String name = "0_17";
        ItemTemplate template = template(name);

        ItemPhoto imageItem = new ItemPhoto();
        imageItem.index = 0;
        imageItem.maskPath = createMaskPath(name, 0);
        imageItem.x = 43f;
        imageItem.y = 87f;
        template.getPhotoItemList().add(imageItem);

        return template;
    }

    /**
     * Index 14 in the list; one slot at (59, 247), the same coordinates as 0_34.
     */
    private static ItemTemplate template_0_16() {
        String name = "0_16";
        ItemTemplate template = template(name);

        ItemPhoto imageItem = new ItemPhoto();
        imageItem.index = 0;
        imageItem.maskPath = createMaskPath(name, 0);
        imageItem.x = 59f;
        imageItem.y = 247f;
        template.getPhotoItemList().add(imageItem);
        return template;
    }

    /**
     * Index 8 in the list; one slot at (30, 146).
     */
    private static ItemTemplate template_0_15() {
        String name = "0_15";
        ItemTemplate template = template(name);

        ItemPhoto imageItem = new ItemPhoto();
        imageItem.index = 0;
        imageItem.maskPath = createMaskPath(name, 0);
        imageItem.x = 30f;
        imageItem.y = 146f;
        template.getPhotoItemList().add(imageItem);
        return template;
    }

    /**
     * Index 19 in the list; one slot at (150, 319).
     */
    private static ItemTemplate template_0_14() {
        String name = "0_14";
        ItemTemplate template = template(name);

        ItemPhoto imageItem = new ItemPhoto();
        imageItem.index = 0;
        imageItem.maskPath = createMaskPath(name, 0);
        imageItem.x = 150f;
        imageItem.y = 319f;
        template.getPhotoItemList().add(imageItem);

        return template;
    }

    /**
     * Index 3 in the list; one slot at (21, 179).
     */
    private static ItemTemplate template_0_13() {
        String name = "0_13";
        ItemTemplate template = template(name);

        ItemPhoto imageItem = new ItemPhoto();
        imageItem.index = 0;
        imageItem.maskPath = createMaskPath(name, 0);
        imageItem.x = 21f;
        imageItem.y = 179f;
        template.getPhotoItemList().add(imageItem);
        return template;
    }

    /**
     * Index 2 in the list; one slot at (169, 161).
     */
    private static ItemTemplate template_0_12() {
        String name = "0_12";
        ItemTemplate template = template(name);

        ItemPhoto imageItem = new ItemPhoto();
        imageItem.index = 0;
        imageItem.maskPath = createMaskPath(name, 0);
        imageItem.x = 169f;
        imageItem.y = 161f;
        template.getPhotoItemList().add(imageItem);
        return template;
    }

    /**
     * Index 12 in the list; one slot at (138, 62), the same coordinates as 0_29.
     */
    private static ItemTemplate template_0_11() {
        String name = "0_11";
        ItemTemplate template = template(name);
        ItemPhoto imageItem = new ItemPhoto();
        imageItem.index = 0;
        imageItem.maskPath = createMaskPath(name, 0);
        imageItem.x = 138f;
        imageItem.y = 62f;
        template.getPhotoItemList().add(imageItem);
        return template;
    }

    /**
     * Index 11 in the list; one slot at (93, 87).
     */
    private static ItemTemplate template_0_10() {
        String name = "0_10";
        ItemTemplate template = template(name);

        ItemPhoto imageItem = new ItemPhoto();
        imageItem.index = 0;
        imageItem.maskPath = createMaskPath(name, 0);
        imageItem.x = 93f;
        imageItem.y = 87f;
        template.getPhotoItemList().add(imageItem);
        return template;
    }

    /**
     * Index 18 in the list; one slot at (83, 183).
     */
    private static ItemTemplate template_0_9() {
        String name = "0_9";
        ItemTemplate template = template(name);
        ItemPhoto imageItem = new ItemPhoto();
        imageItem.index = 0;
        imageItem.maskPath = createMaskPath(name, 0);
        imageItem.x = 83f;
        imageItem.y = 183f;
        template.getPhotoItemList().add(imageItem);
        return template;
    }

    /**
     * Index 17 in the list; one slot at (232, 215).
     */
    private static ItemTemplate template_0_8() {
        String name = "0_8";

        ItemTemplate template = template(name);
        ItemPhoto imageItem = new ItemPhoto();
        imageItem.index = 0;
        imageItem.maskPath = createMaskPath(name, 0);
        imageItem.x = 232f;
        imageItem.y = 215f;
        template.getPhotoItemList().add(imageItem);

        return template;
    }

    /**
     * Index 16 in the list; one slot at (90, 58).
     */
    private static ItemTemplate template_0_7() {
        String name = "0_7";
        ItemTemplate template = template(name);

        ItemPhoto imageItem = new ItemPhoto();
        imageItem.index = 0;
        imageItem.maskPath = createMaskPath(name, 0);
        imageItem.x = 90f;
        imageItem.y = 58f;
        template.getPhotoItemList().add(imageItem);
        return template;
    }

    /**
     * Index 15 in the list; one slot at (74, 181).
     */
    private static ItemTemplate template_0_6() {
        String name = "0_6";
        ItemTemplate template = template(name);

        ItemPhoto imageItem = new ItemPhoto();
        imageItem.index = 0;
        imageItem.maskPath = createMaskPath(name, 0);
        imageItem.x = 74f;
        imageItem.y = 181f;
        template.getPhotoItemList().add(imageItem);
        return template;
    }

    /**
     * Index 10 in the list; one slot at (158, 294).
     */
    private static ItemTemplate template_0_5() {
        String name = "0_5";
        ItemTemplate template = template(name);

        ItemPhoto imageItem = new ItemPhoto();
        imageItem.index = 0;
        imageItem.maskPath = createMaskPath(name, 0);
        imageItem.x = 158f;
        imageItem.y = 294f;
        template.getPhotoItemList().add(imageItem);

        return template;
    }

    /**
     * Index 9 in the list; one slot at (308, 117), the largest x of the single-slot templates.
     */
    private static ItemTemplate template_0_4() {
        String name = "0_4";
        ItemTemplate template = template(name);

        ItemPhoto imageItem = new ItemPhoto();
        imageItem.index = 0;
        imageItem.maskPath = createMaskPath(name, 0);
        imageItem.x = 308f;
        imageItem.y = 117f;
        template.getPhotoItemList().add(imageItem);

        return template;
    }

    /**
     * Index 7 in the list; one slot at (28, 62), the same coordinates as 0_23.
     */
    private static ItemTemplate template_0_3() {
        String name = "0_3";
        ItemTemplate template = template(name);

        ItemPhoto imageItem = new ItemPhoto();
        imageItem.index = 0;
        imageItem.maskPath = createMaskPath(name, 0);
        imageItem.x = 28f;
        imageItem.y = 62f;
        template.getPhotoItemList().add(imageItem);
        return template;
    }

    /**
     * Index 6 in the list; one slot at (75, 103), the same coordinates as 0_22.
     */
    private static ItemTemplate template_0_2() {
        String name = "0_2";
        ItemTemplate template = template(name);

        ItemPhoto imageItem = new ItemPhoto();
        imageItem.index = 0;
        imageItem.maskPath = createMaskPath(name, 0);
        imageItem.x = 75f;
        imageItem.y = 103f;
        template.getPhotoItemList().add(imageItem);
        return template;
    }

    /**
     * Index 5 in the list; one slot at (119, 360).
     */
    private static ItemTemplate template_0_1() {
        String name = "0_1";
        ItemTemplate template = template(name);

        ItemPhoto imageItem = new ItemPhoto();
        imageItem.index = 0;
        imageItem.maskPath = createMaskPath(name, 0);
        imageItem.x = 119f;
        imageItem.y = 360f;
        template.getPhotoItemList().add(imageItem);
        return template;
    }

    /**
     * Index 4 in the list; one slot at (13, 107) with mask 0_0_0.png.
     */
    private static ItemTemplate template_0_0() {
        String name = "0_0";
        ItemTemplate template = template(name);

        ItemPhoto imageItem = new ItemPhoto();
        imageItem.index = 0;
        imageItem.maskPath = createMaskPath(name, 0);
        imageItem.x = 13f;
        imageItem.y = 107f;
        template.getPhotoItemList().add(imageItem);
        return template;
    }

    /**
     * Index 22 in the list; one slot at (28, 62), matching 0_3, while its own files use the name
     * 0_23.
     */
    private static ItemTemplate template_0_23() {
        String name = "0_23";
        ItemTemplate template = template(name);

        ItemPhoto imageItem = new ItemPhoto();
        imageItem.index = 0;
        imageItem.maskPath = createMaskPath(name, 0);
        imageItem.x = 28f;
        imageItem.y = 62f;
        template.getPhotoItemList().add(imageItem);

        return template;
    }

    /**
     * Index 21 in the list; one slot at (75, 103), matching 0_2, with files named 0_22.
     */
    private static ItemTemplate template_0_22() {
        String name = "0_22";

        ItemTemplate template = template(name);
        ItemPhoto imageItem = new ItemPhoto();
        imageItem.index = 0;
        imageItem.maskPath = createMaskPath(name, 0);
        imageItem.x = 75f;
        imageItem.y = 103f;
        template.getPhotoItemList().add(imageItem);
        return template;
    }

    /**
     * Index 20 in the list; one slot at (60, 238).
     */
    private static ItemTemplate template_0_21() {
        String name = "0_21";

        ItemTemplate template = template(name);
        ItemPhoto imageItem = new ItemPhoto();
        imageItem.index = 0;
        imageItem.maskPath = createMaskPath(name, 0);
        imageItem.x = 60f;
        imageItem.y = 238f;
        template.getPhotoItemList().add(imageItem);

        return template;
    }

    /**
     * Index 31 in the list, so last; one slot at (59, 247), matching 0_16.
     */
    private static ItemTemplate template_0_34() {
        String name = "0_34";

        ItemTemplate template = template(name);
        ItemPhoto imageItem = new ItemPhoto();
        imageItem.index = 0;
        imageItem.maskPath = createMaskPath(name, 0);
        imageItem.x = 59f;
        imageItem.y = 247f;
        template.getPhotoItemList().add(imageItem);

        return template;
    }

    /**
     * Two slots: slot 0 uses mask 1_1_0.png at (88, 197) and slot 1 uses 1_1_1.png at (289, 173);
     * they are added in index order, so position in the slot list equals index.
     */
    private static ItemTemplate template_1_1() {
        String name = "1_1";
        ItemTemplate template = template(name);

        ItemPhoto imageItem = new ItemPhoto();
        imageItem.index = 0;
        imageItem.maskPath = createMaskPath(name, 0);
        imageItem.x = 88f;
        imageItem.y = 197f;
        template.getPhotoItemList().add(imageItem);

        // The second slot needs its own ItemPhoto, and both its index and its mask index must be 1
        // so they stay paired.
        ItemPhoto imageItem1 = new ItemPhoto();
        imageItem1.index = 1;
        imageItem1.maskPath = createMaskPath(name, 1);
        imageItem1.x = 289f;
        imageItem1.y = 173f;
        template.getPhotoItemList().add(imageItem1);

        return template;
    }

    /**
     * Index 23 in the list; one slot at (63, 68).
     */
    private static ItemTemplate template_0_24() {
        String name = "0_24";
        ItemTemplate template = template(name);

        ItemPhoto imageItem = new ItemPhoto();
        imageItem.index = 0;
        imageItem.maskPath = createMaskPath(name, 0);
        imageItem.x = 63f;
        imageItem.y = 68f;
        template.getPhotoItemList().add(imageItem);

        return template;
    }

    /**
     * Index 24 in the list; one slot at (78, 444), the largest y of these templates.
     */
    private static ItemTemplate template_0_25() {
        String name = "0_25";
        ItemTemplate template = template(name);

        ItemPhoto imageItem = new ItemPhoto();
        imageItem.index = 0;
        imageItem.maskPath = createMaskPath(name, 0);
        imageItem.x = 78f;
        imageItem.y = 444f;
        template.getPhotoItemList().add(imageItem);

        return template;
    }

    /**
     * Index 25 in the list; one slot at (110, 425).
     */
    private static ItemTemplate template_0_26() {
        String name = "0_26";
        ItemTemplate template = template(name);

        ItemPhoto imageItem = new ItemPhoto();
        imageItem.index = 0;
        imageItem.maskPath = createMaskPath(name, 0);
        imageItem.x = 110f;
        imageItem.y = 425f;
        template.getPhotoItemList().add(imageItem);

        return template;
    }

    /**
     * Index 26 in the list; one slot at (84, 74).
     */
    private static ItemTemplate template_0_27() {
        String name = "0_27";
        ItemTemplate template = template(name);

        ItemPhoto imageItem = new ItemPhoto();
        imageItem.index = 0;
        imageItem.maskPath = createMaskPath(name, 0);
        imageItem.x = 84f;
        imageItem.y = 74f;
        template.getPhotoItemList().add(imageItem);

        return template;
    }

    /**
     * Index 27 in the list; one slot at (61, 216).
     */
    private static ItemTemplate template_0_28() {
        String name = "0_28";
        ItemTemplate template = template(name);

        ItemPhoto imageItem = new ItemPhoto();
        imageItem.index = 0;
        imageItem.maskPath = createMaskPath(name, 0);
        imageItem.x = 61f;
        imageItem.y = 216f;
        template.getPhotoItemList().add(imageItem);

        return template;
    }

    /**
     * Index 28 in the list; one slot at (138, 62), matching 0_11.
     */
    private static ItemTemplate template_0_29() {
        String name = "0_29";
        ItemTemplate template = template(name);

        ItemPhoto imageItem = new ItemPhoto();
        imageItem.index = 0;
        imageItem.maskPath = createMaskPath(name, 0);
        imageItem.x = 138f;
        imageItem.y = 62f;
        template.getPhotoItemList().add(imageItem);

        return template;
    }

    /**
     * Index 29 in the list; one slot at (29, 129), matching 0_19.
     */
    private static ItemTemplate template_0_30() {
        String name = "0_30";
        ItemTemplate template = template(name);

        ItemPhoto imageItem = new ItemPhoto();
        imageItem.index = 0;
        imageItem.maskPath = createMaskPath(name, 0);
        imageItem.x = 29f;
        imageItem.y = 129f;
        template.getPhotoItemList().add(imageItem);

        return template;
    }

    /**
     * Index 30 in the list; one slot at (75, 141), matching 0_18.
     */
    private static ItemTemplate template_0_31() {
        String name = "0_31";
        ItemTemplate template = template(name);

        ItemPhoto imageItem = new ItemPhoto();
        imageItem.index = 0;
        imageItem.maskPath = createMaskPath(name, 0);
        imageItem.x = 75f;
        imageItem.y = 141f;
        template.getPhotoItemList().add(imageItem);
        return template;
    }

    private static String createMaskPath(String name, int index) {
        return "assets://".concat(TEMPLATE_FOLDER).concat("/").concat(name).concat("_") + index + ".png";
    }
}
