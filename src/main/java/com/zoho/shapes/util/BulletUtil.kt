/*
 * Builds the text drawn in front of list paragraphs: a fixed table of symbol bullets keyed by
 * integers, and the label for a numbered bullet. The symbol tables are filled once, when the
 * object is first used. The combined bulletMap gets each category map merged in a fixed order, so
 * a later category overwrites any key an earlier one already put. For a numbered paragraph,
 * getNumberChar asks getParaIndex for the paragraph's place in its run and adds the list's start
 * value. It then formats the sum as digits, as Roman numerals through getRomanString or as letters
 * through getAlphabetString, and appends the suffix. No method in this object writes to the maps
 * after init, but they are public mutable vars that any caller can change.
 */
package com.zoho.shapes.util

import com.zoho.shapes.ParaStyleProtos
import com.zoho.shapes.ParagraphProtos
import java.util.Locale

/**
 * Apart from the symbol maps, every method works only from its arguments. The maps are a single
 * instance shared by all callers.
 */
object BulletUtil {

    // Position of the paragraph within its current numbered run, reset by non-numbered paragraphs and by a change of start value
    private fun getParaIndex(paraIndex: Int, paraList: List<ParagraphProtos.Paragraph>): Int {
        // Count of numbered paragraphs so far in the current run. It is the value returned once
        // the walk reaches paraIndex.
        var index = 0
        // A negative position yields 0 without reading the list, so getNumberChar then shows the
        // start value itself.
        if (paraIndex < 0) {
            return index
        }
        // The walk always restarts at the first paragraph, because a run's count depends on every
        // paragraph before the target. Each call is linear in paraIndex, so labelling a whole list
        // this way costs time quadratic in its length.
        var currentindex = 0

        // The loop ends only through the return below, which is reached once currentindex climbs
        // to paraIndex.
        while (true) {
            if (index == -1) {
                index = 0
            }
            // When paraIndex is past the end of the list, no paragraph is inspected on any pass
            // and the count stays 0, so the result is 0 rather than an index error.
            if (paraList.size > paraIndex) {
                // A paragraph continues the run only if it has a bullet whose type is neither NONE
                // nor CHARACTER. A paragraph with no bullet, a NONE bullet or a CHARACTER bullet
                // goes to the else branch and resets the count.
                if (paraList[currentindex].style.listStyle.hasBullet() && (!paraList[currentindex].style.listStyle.hasBullet() || paraList[currentindex].style.listStyle.bullet.type != ParaStyleProtos.ParaStyle.ListStyle.BulletData.BulletType.NONE) && paraList[currentindex].style.listStyle.bullet.type != ParaStyleProtos.ParaStyle.ListStyle.BulletData.BulletType.CHARACTER) {
                    // Only NUMBER bullets change the count here. Another bullet type that passes
                    // the test above leaves the count as it was, neither advancing nor resetting
                    // it.
                    if(paraList[currentindex].style.listStyle.hasBullet() && paraList[currentindex].style.listStyle.bullet.type == ParaStyleProtos.ParaStyle.ListStyle.BulletData.BulletType.NUMBER) {
                        // The first paragraph has no predecessor, so it always stands at position
                        // 0.
                        if (currentindex != 0) {
                            // A step is added only when the previous paragraph has text, whatever
                            // that paragraph's own bullet is. An empty numbered paragraph still
                            // gets a number, but it does not advance the next one. Example: texts
                            // "a", "", "b", all NUMBER with equal startat, give 0, 1, 1. Because
                            // the previous paragraph is counted whatever its type, a numbered
                            // paragraph after a plain paragraph with text reaches 1 here, and only
                            // the startat test below can bring it back to 0.
                            if (TextBodyUtils.getParaText(paraList[currentindex-1]).length > 0) {
                                index++
                            }
                        }
                        // This runs after the increment so that a new start value wins: a
                        // paragraph whose startat differs from the previous paragraph's starts
                        // again at 0. Example: three numbered paragraphs with text and startat 1,
                        // 1, 5 give 0, 1, 0. Given each paragraph's own style, getNumberChar turns
                        // these into 1, 2, 5.
                        if (currentindex != 0) {
                            index = if (paraList[currentindex].style.listStyle.bullet.number.startat != paraList[currentindex-1]
                                    .style.listStyle.bullet.number.startat
                            ) 0 else index
                        }
                    }
                } else {
                    // No bullet, a NONE bullet or a CHARACTER bullet breaks the run, so the count
                    // restarts from here.
                    index = 0
                }
            }
            // The target paragraph has already been processed on this pass, so its own bullet and
            // startat are reflected in the returned count.
            if (currentindex == paraIndex) {
                return index
            }
            ++currentindex
        }
    }

    /**
     * Combined lookup for any symbol. It holds its own eight entries plus every category map
     * merged in during init, and the later merge wins on a shared key.
     */
    var bulletMap: LinkedHashMap<Int, String> = LinkedHashMap()
    /**
     * Keys may sit in more than one category: 37 and 137 are in both this map and
     * mathAndScienceSymbolMap, with the same values.
     */
    var currencySymbolMap: LinkedHashMap<Int, String> = LinkedHashMap()
    /**
     * Shares 10094 and 10095 with arrowsSymbolMap and 10100 and 10101 with
     * mathAndScienceSymbolMap, each with the same symbol. The merge order therefore leaves those
     * bulletMap entries unchanged.
     */
    var miscellaneousSymbolMap: LinkedHashMap<Int, String> = LinkedHashMap()
    /**
     * Holds key 62, which bulletMap's own entries also use with a different symbol. This map is
     * merged later, so bulletMap ends up with this map's value for 62.
     */
    var mathAndScienceSymbolMap: LinkedHashMap<Int, String> = LinkedHashMap()
    /**
     * Its keys overlap no other map, so merging it only adds entries to bulletMap.
     */
    var punctuationSymbolMap: LinkedHashMap<Int, String> = LinkedHashMap()
    /**
     * Merged last. Its only keys already present in bulletMap are 10094 and 10095, which carry the
     * same symbols as before.
     */
    var arrowsSymbolMap: LinkedHashMap<Int, String> = LinkedHashMap()

    /**
     * Runs once, on first access to the object. The order of the blocks matters, because each
     * putAll overwrites keys that bulletMap already holds.
     */
    init {
        // run only groups statements. The result would be the same without it.
        run {
            // A key is not always the code point of its symbol (111 maps to U+25CB). Symbols must
            // therefore be found through the map, never by turning a key into a char.
            bulletMap.put(111, Character.toString('\u25CB'))
            bulletMap.put(113, Character.toString('\u2751'))
            bulletMap.put(118, Character.toString('\u2756'))
            bulletMap.put(9642, Character.toString('\u25AA'))
            bulletMap.put(216, Character.toString('\u27A2'))
            bulletMap.put(252, Character.toString('\u2713'))
            // The same symbol is stored again under punctuation key 149, so two keys give one
            // glyph.
            bulletMap.put(8226, Character.toString('\u2022'))
            // This value does not survive init: mathAndScienceSymbolMap later puts 62 with another
            // symbol, and bulletMap.putAll replaces this one.
            bulletMap.put(62, Character.toString('\u203A'))
        }


        run {
            currencySymbolMap.put(164, Character.toString('\u00A4'))
            currencySymbolMap.put(36, Character.toString('\u0024'))
            currencySymbolMap.put(162, Character.toString('\u00A2'))
            currencySymbolMap.put(163, Character.toString('\u00A3'))
            currencySymbolMap.put(165, Character.toString('\u00A5'))
            currencySymbolMap.put(8355, Character.toString('\u20A3'))
            currencySymbolMap.put(8356, Character.toString('\u20A4'))
            currencySymbolMap.put(8359, Character.toString('\u20A7'))
            currencySymbolMap.put(128, Character.toString('\u20AC'))
            currencySymbolMap.put(8377, Character.toString('\u20B9'))
            currencySymbolMap.put(8361, Character.toString('\u20A9'))
            currencySymbolMap.put(8372, Character.toString('\u20B4'))
            currencySymbolMap.put(8367, Character.toString('\u20AF'))
            currencySymbolMap.put(8366, Character.toString('\u20AE'))
            currencySymbolMap.put(8370, Character.toString('\u20B2'))
            currencySymbolMap.put(8369, Character.toString('\u20B1'))
            currencySymbolMap.put(8371, Character.toString('\u20B3'))
            currencySymbolMap.put(8373, Character.toString('\u20B5'))
            currencySymbolMap.put(8365, Character.toString('\u20AD'))
            currencySymbolMap.put(8362, Character.toString('\u20AA'))
            currencySymbolMap.put(8363, Character.toString('\u20AB'))
            // 37 and 137 are put again, with identical values, by mathAndScienceSymbolMap.
            currencySymbolMap.put(37, Character.toString('\u0025'))
            currencySymbolMap.put(137, Character.toString('\u2030'))
            // Merged straight after the base entries. A later category that shares a key would
            // replace these values in bulletMap.
            bulletMap.putAll(currencySymbolMap)
        }


        // Filled without a run block. The same init pass continues in source order, so this has no
        // effect on the result.
        miscellaneousSymbolMap.put(9728, Character.toString('\u2600'))
        miscellaneousSymbolMap.put(9729, Character.toString('\u2601'))
        miscellaneousSymbolMap.put(9730, Character.toString('\u2602'))
        miscellaneousSymbolMap.put(9731, Character.toString('\u2603'))
        miscellaneousSymbolMap.put(9732, Character.toString('\u2604'))
        miscellaneousSymbolMap.put(9733, Character.toString('\u2605'))
        miscellaneousSymbolMap.put(9734, Character.toString('\u2606'))
        miscellaneousSymbolMap.put(9735, Character.toString('\u2607'))
        miscellaneousSymbolMap.put(9736, Character.toString('\u2608'))
        miscellaneousSymbolMap.put(9737, Character.toString('\u2609'))
        miscellaneousSymbolMap.put(9738, Character.toString('\u260A'))
        miscellaneousSymbolMap.put(9739, Character.toString('\u260B'))
        miscellaneousSymbolMap.put(9740, Character.toString('\u260C'))
        miscellaneousSymbolMap.put(9741, Character.toString('\u260D'))
        miscellaneousSymbolMap.put(9742, Character.toString('\u260E'))
        miscellaneousSymbolMap.put(9743, Character.toString('\u260F'))
        miscellaneousSymbolMap.put(9744, Character.toString('\u2610'))
        miscellaneousSymbolMap.put(9745, Character.toString('\u2611'))
        miscellaneousSymbolMap.put(9746, Character.toString('\u2612'))
        miscellaneousSymbolMap.put(9747, Character.toString('\u2613'))
        miscellaneousSymbolMap.put(9750, Character.toString('\u2616'))
        miscellaneousSymbolMap.put(9752, Character.toString('\u2618'))
        miscellaneousSymbolMap.put(9753, Character.toString('\u2619'))
        miscellaneousSymbolMap.put(9754, Character.toString('\u261A'))
        miscellaneousSymbolMap.put(9755, Character.toString('\u261B'))
        miscellaneousSymbolMap.put(9756, Character.toString('\u261C'))
        miscellaneousSymbolMap.put(9757, Character.toString('\u261D'))
        miscellaneousSymbolMap.put(9758, Character.toString('\u261E'))
        miscellaneousSymbolMap.put(9759, Character.toString('\u261F'))
        miscellaneousSymbolMap.put(9762, Character.toString('\u2622'))
        miscellaneousSymbolMap.put(9763, Character.toString('\u2623'))
        miscellaneousSymbolMap.put(9765, Character.toString('\u2625'))
        miscellaneousSymbolMap.put(9769, Character.toString('\u2629'))
        miscellaneousSymbolMap.put(9774, Character.toString('\u262E'))
        miscellaneousSymbolMap.put(9775, Character.toString('\u262F'))
        miscellaneousSymbolMap.put(9776, Character.toString('\u2630'))
        miscellaneousSymbolMap.put(9777, Character.toString('\u2631'))
        miscellaneousSymbolMap.put(9778, Character.toString('\u2632'))
        miscellaneousSymbolMap.put(9779, Character.toString('\u2633'))
        miscellaneousSymbolMap.put(9780, Character.toString('\u2634'))
        miscellaneousSymbolMap.put(9781, Character.toString('\u2635'))
        miscellaneousSymbolMap.put(9782, Character.toString('\u2636'))
        miscellaneousSymbolMap.put(9783, Character.toString('\u2637'))
        miscellaneousSymbolMap.put(9784, Character.toString('\u2638'))
        miscellaneousSymbolMap.put(9785, Character.toString('\u2639'))
        miscellaneousSymbolMap.put(9786, Character.toString('\u263A'))
        miscellaneousSymbolMap.put(9787, Character.toString('\u263B'))
        miscellaneousSymbolMap.put(9788, Character.toString('\u263C'))
        miscellaneousSymbolMap.put(9789, Character.toString('\u263D'))
        miscellaneousSymbolMap.put(9790, Character.toString('\u263E'))
        miscellaneousSymbolMap.put(9792, Character.toString('\u2640'))
        miscellaneousSymbolMap.put(9794, Character.toString('\u2642'))
        miscellaneousSymbolMap.put(9812, Character.toString('\u2654'))
        miscellaneousSymbolMap.put(9813, Character.toString('\u2655'))
        miscellaneousSymbolMap.put(9814, Character.toString('\u2656'))
        miscellaneousSymbolMap.put(9815, Character.toString('\u2657'))
        miscellaneousSymbolMap.put(9816, Character.toString('\u2658'))
        miscellaneousSymbolMap.put(9817, Character.toString('\u2659'))
        miscellaneousSymbolMap.put(9824, Character.toString('\u2660'))
        miscellaneousSymbolMap.put(9825, Character.toString('\u2661'))
        miscellaneousSymbolMap.put(9826, Character.toString('\u2662'))
        miscellaneousSymbolMap.put(9827, Character.toString('\u2663'))
        miscellaneousSymbolMap.put(9828, Character.toString('\u2664'))
        miscellaneousSymbolMap.put(9829, Character.toString('\u2665'))
        miscellaneousSymbolMap.put(9830, Character.toString('\u2666'))
        miscellaneousSymbolMap.put(9831, Character.toString('\u2667'))
        miscellaneousSymbolMap.put(9834, Character.toString('\u266A'))
        miscellaneousSymbolMap.put(9835, Character.toString('\u266B'))
        miscellaneousSymbolMap.put(9839, Character.toString('\u266F'))
        miscellaneousSymbolMap.put(9841, Character.toString('\u2671'))
        miscellaneousSymbolMap.put(9986, Character.toString('\u2702'))
        miscellaneousSymbolMap.put(9990, Character.toString('\u2706'))
        miscellaneousSymbolMap.put(9991, Character.toString('\u2707'))
        miscellaneousSymbolMap.put(9992, Character.toString('\u2708'))
        miscellaneousSymbolMap.put(9993, Character.toString('\u2709'))
        miscellaneousSymbolMap.put(9996, Character.toString('\u270C'))
        miscellaneousSymbolMap.put(9998, Character.toString('\u270E'))
        miscellaneousSymbolMap.put(10003, Character.toString('\u2713'))
        miscellaneousSymbolMap.put(10005, Character.toString('\u2715'))
        miscellaneousSymbolMap.put(10016, Character.toString('\u2720'))
        miscellaneousSymbolMap.put(10017, Character.toString('\u2721'))
        miscellaneousSymbolMap.put(10018, Character.toString('\u2722'))
        miscellaneousSymbolMap.put(10019, Character.toString('\u2723'))
        miscellaneousSymbolMap.put(10020, Character.toString('\u2724'))
        miscellaneousSymbolMap.put(10021, Character.toString('\u2725'))
        miscellaneousSymbolMap.put(10023, Character.toString('\u2727'))
        miscellaneousSymbolMap.put(10025, Character.toString('\u2729'))
        miscellaneousSymbolMap.put(10026, Character.toString('\u272A'))
        miscellaneousSymbolMap.put(10027, Character.toString('\u272B'))
        miscellaneousSymbolMap.put(10029, Character.toString('\u272D'))
        miscellaneousSymbolMap.put(10038, Character.toString('\u2736'))
        miscellaneousSymbolMap.put(10042, Character.toString('\u273A'))
        miscellaneousSymbolMap.put(10043, Character.toString('\u273B'))
        miscellaneousSymbolMap.put(10045, Character.toString('\u273D'))
        miscellaneousSymbolMap.put(10047, Character.toString('\u273F'))
        miscellaneousSymbolMap.put(10048, Character.toString('\u2740'))
        miscellaneousSymbolMap.put(10050, Character.toString('\u2742'))
        miscellaneousSymbolMap.put(10051, Character.toString('\u2743'))
        miscellaneousSymbolMap.put(10057, Character.toString('\u2749'))
        miscellaneousSymbolMap.put(10058, Character.toString('\u274A'))
        miscellaneousSymbolMap.put(10059, Character.toString('\u274B'))
        // Gives the same symbol as bulletMap's own key 118.
        miscellaneousSymbolMap.put(10070, Character.toString('\u2756'))
        // 10094 and 10095 are put again by arrowsSymbolMap with the same symbols.
        miscellaneousSymbolMap.put(10094, Character.toString('\u276E'))
        miscellaneousSymbolMap.put(10095, Character.toString('\u276F'))
        // 10100 and 10101 also appear in mathAndScienceSymbolMap with identical values.
        miscellaneousSymbolMap.put(10100, Character.toString('\u2774'))
        miscellaneousSymbolMap.put(10101, Character.toString('\u2775'))
        // No key here is already in bulletMap, so this merge only adds entries.
        bulletMap.putAll(miscellaneousSymbolMap)


        mathAndScienceSymbolMap.put(8722, Character.toString('\u2212'))
        mathAndScienceSymbolMap.put(43, Character.toString('\u002B'))
        mathAndScienceSymbolMap.put(177, Character.toString('\u00B1'))
        mathAndScienceSymbolMap.put(215, Character.toString('\u00D7'))
        mathAndScienceSymbolMap.put(247, Character.toString('\u00F7'))
        // 37 and 137 repeat currency entries with the same symbols, so merging this map leaves
        // them unchanged in bulletMap.
        mathAndScienceSymbolMap.put(37, Character.toString('\u0025'))
        mathAndScienceSymbolMap.put(137, Character.toString('\u2030'))
        mathAndScienceSymbolMap.put(61, Character.toString('\u003D'))
        mathAndScienceSymbolMap.put(8800, Character.toString('\u2260'))
        mathAndScienceSymbolMap.put(8776, Character.toString('\u2248'))
        mathAndScienceSymbolMap.put(8801, Character.toString('\u2261'))
        mathAndScienceSymbolMap.put(60, Character.toString('\u003C'))
        // The same key exists among bulletMap's own entries. This map is merged later, so this is
        // the value bulletMap returns for 62.
        mathAndScienceSymbolMap.put(62, Character.toString('\u003E'))
        mathAndScienceSymbolMap.put(8804, Character.toString('\u2264'))
        mathAndScienceSymbolMap.put(8805, Character.toString('\u2265'))
        mathAndScienceSymbolMap.put(8734, Character.toString('\u221E'))
        mathAndScienceSymbolMap.put(8747, Character.toString('\u222B'))
        mathAndScienceSymbolMap.put(8706, Character.toString('\u2202'))
        mathAndScienceSymbolMap.put(8710, Character.toString('\u2206'))
        mathAndScienceSymbolMap.put(8719, Character.toString('\u220F'))
        mathAndScienceSymbolMap.put(8721, Character.toString('\u2211'))
        mathAndScienceSymbolMap.put(181, Character.toString('\u00B5'))
        mathAndScienceSymbolMap.put(945, Character.toString('\u03B1'))
        mathAndScienceSymbolMap.put(946, Character.toString('\u03B2'))
        mathAndScienceSymbolMap.put(947, Character.toString('\u03B3'))
        mathAndScienceSymbolMap.put(948, Character.toString('\u03B4'))
        mathAndScienceSymbolMap.put(949, Character.toString('\u03B5'))
        mathAndScienceSymbolMap.put(950, Character.toString('\u03B6'))
        mathAndScienceSymbolMap.put(951, Character.toString('\u03B7'))
        mathAndScienceSymbolMap.put(952, Character.toString('\u03B8'))
        mathAndScienceSymbolMap.put(953, Character.toString('\u03B9'))
        mathAndScienceSymbolMap.put(954, Character.toString('\u03BA'))
        mathAndScienceSymbolMap.put(955, Character.toString('\u03BB'))
        mathAndScienceSymbolMap.put(956, Character.toString('\u03BC'))
        mathAndScienceSymbolMap.put(957, Character.toString('\u03BD'))
        mathAndScienceSymbolMap.put(958, Character.toString('\u03BE'))
        mathAndScienceSymbolMap.put(959, Character.toString('\u03BF'))
        mathAndScienceSymbolMap.put(960, Character.toString('\u03C0'))
        mathAndScienceSymbolMap.put(961, Character.toString('\u03C1'))
        mathAndScienceSymbolMap.put(962, Character.toString('\u03C2'))
        mathAndScienceSymbolMap.put(963, Character.toString('\u03C3'))
        mathAndScienceSymbolMap.put(964, Character.toString('\u03C4'))
        mathAndScienceSymbolMap.put(965, Character.toString('\u03C5'))
        mathAndScienceSymbolMap.put(966, Character.toString('\u03C6'))
        mathAndScienceSymbolMap.put(967, Character.toString('\u03C7'))
        mathAndScienceSymbolMap.put(968, Character.toString('\u03C8'))
        mathAndScienceSymbolMap.put(969, Character.toString('\u03C9'))
        mathAndScienceSymbolMap.put(8730, Character.toString('\u221A'))
        mathAndScienceSymbolMap.put(8735, Character.toString('\u221F'))
        mathAndScienceSymbolMap.put(8745, Character.toString('\u2229'))
        mathAndScienceSymbolMap.put(8729, Character.toString('\u2219'))
        mathAndScienceSymbolMap.put(131, Character.toString('\u0192'))
        mathAndScienceSymbolMap.put(8260, Character.toString('\u2044'))
        // 10100 and 10101 repeat entries of miscellaneousSymbolMap with the same symbols.
        mathAndScienceSymbolMap.put(10100, Character.toString('\u2774'))
        mathAndScienceSymbolMap.put(10101, Character.toString('\u2775'))
        // Of all the merges in init, checked key by key, this is the only one that replaces a
        // differing value already in bulletMap: key 62.
        bulletMap.putAll(mathAndScienceSymbolMap)


        // None of these keys occurs in the base entries or in any earlier category.
        punctuationSymbolMap.put(147, Character.toString('\u201C'))
        punctuationSymbolMap.put(148, Character.toString('\u201D'))
        punctuationSymbolMap.put(33, Character.toString('\u0021'))
        punctuationSymbolMap.put(34, Character.toString('\u0022'))
        punctuationSymbolMap.put(35, Character.toString('\u0023'))
        punctuationSymbolMap.put(151, Character.toString('\u2014'))
        punctuationSymbolMap.put(38, Character.toString('\u0026'))
        punctuationSymbolMap.put(40, Character.toString('\u0028'))
        punctuationSymbolMap.put(41, Character.toString('\u0029'))
        punctuationSymbolMap.put(42, Character.toString('\u002A'))
        punctuationSymbolMap.put(44, Character.toString('\u002C'))
        punctuationSymbolMap.put(45, Character.toString('\u002D'))
        punctuationSymbolMap.put(8211, Character.toString('\u2013'))
        punctuationSymbolMap.put(46, Character.toString('\u002E'))
        punctuationSymbolMap.put(47, Character.toString('\u002F'))
        punctuationSymbolMap.put(58, Character.toString('\u003A'))
        punctuationSymbolMap.put(59, Character.toString('\u003B'))
        punctuationSymbolMap.put(63, Character.toString('\u003F'))
        punctuationSymbolMap.put(64, Character.toString('\u0040'))
        punctuationSymbolMap.put(91, Character.toString('\u005B'))
        punctuationSymbolMap.put(93, Character.toString('\u005D'))
        punctuationSymbolMap.put(94, Character.toString('\u005E'))
        punctuationSymbolMap.put(95, Character.toString('\u005F'))
        punctuationSymbolMap.put(123, Character.toString('\u007B'))
        punctuationSymbolMap.put(124, Character.toString('\u007C'))
        punctuationSymbolMap.put(125, Character.toString('\u007D'))
        punctuationSymbolMap.put(126, Character.toString('\u007E'))
        punctuationSymbolMap.put(130, Character.toString('\u201A'))
        punctuationSymbolMap.put(132, Character.toString('\u201E'))
        punctuationSymbolMap.put(133, Character.toString('\u2026'))
        punctuationSymbolMap.put(134, Character.toString('\u2020'))
        punctuationSymbolMap.put(135, Character.toString('\u2021'))
        punctuationSymbolMap.put(139, Character.toString('\u2039'))
        punctuationSymbolMap.put(145, Character.toString('\u2018'))
        punctuationSymbolMap.put(146, Character.toString('\u2019'))
        // 149 and 150 give the same symbols as keys 8226 and 8211.
        punctuationSymbolMap.put(149, Character.toString('\u2022'))
        punctuationSymbolMap.put(150, Character.toString('\u2013'))
        punctuationSymbolMap.put(153, Character.toString('\u2122'))
        punctuationSymbolMap.put(8213, Character.toString('\u2015'))
        punctuationSymbolMap.put(8227, Character.toString('\u2023'))
        punctuationSymbolMap.put(8254, Character.toString('\u203E'))
        punctuationSymbolMap.put(155, Character.toString('\u203A'))
        punctuationSymbolMap.put(161, Character.toString('\u00A1'))
        punctuationSymbolMap.put(166, Character.toString('\u00A6'))
        punctuationSymbolMap.put(169, Character.toString('\u00A9'))
        punctuationSymbolMap.put(170, Character.toString('\u00AA'))
        punctuationSymbolMap.put(171, Character.toString('\u00AB'))
        punctuationSymbolMap.put(172, Character.toString('\u00AC'))
        punctuationSymbolMap.put(174, Character.toString('\u00AE'))
        punctuationSymbolMap.put(176, Character.toString('\u00B0'))
        punctuationSymbolMap.put(178, Character.toString('\u00B2'))
        punctuationSymbolMap.put(179, Character.toString('\u00B3'))
        punctuationSymbolMap.put(182, Character.toString('\u00B6'))
        punctuationSymbolMap.put(183, Character.toString('\u00B7'))
        punctuationSymbolMap.put(185, Character.toString('\u00B9'))
        punctuationSymbolMap.put(186, Character.toString('\u00BA'))
        punctuationSymbolMap.put(187, Character.toString('\u00BB'))
        punctuationSymbolMap.put(191, Character.toString('\u00BF'))
        punctuationSymbolMap.put(8453, Character.toString('\u2105'))
        punctuationSymbolMap.put(8319, Character.toString('\u207F'))
        punctuationSymbolMap.put(167, Character.toString('\u00A7'))
        punctuationSymbolMap.put(8252, Character.toString('\u203C'))
        punctuationSymbolMap.put(8470, Character.toString('\u2116'))
        // These two are written as string literals rather than Character.toString calls. Both
        // stored values are still one-character strings: an apostrophe, and a single backslash
        // escaped in the literal.
        punctuationSymbolMap.put(39, "'")
        punctuationSymbolMap.put(92, "\\")
        // No key here is already in bulletMap, so this merge only adds entries.
        bulletMap.putAll(punctuationSymbolMap)


        // Keys 8592 through 8688 are consecutive, and each equals its symbol's code point.
        arrowsSymbolMap.put(8592, Character.toString('\u2190'))
        arrowsSymbolMap.put(8593, Character.toString('\u2191'))
        arrowsSymbolMap.put(8594, Character.toString('\u2192'))
        arrowsSymbolMap.put(8595, Character.toString('\u2193'))
        arrowsSymbolMap.put(8596, Character.toString('\u2194'))
        arrowsSymbolMap.put(8597, Character.toString('\u2195'))
        arrowsSymbolMap.put(8598, Character.toString('\u2196'))
        arrowsSymbolMap.put(8599, Character.toString('\u2197'))
        arrowsSymbolMap.put(8600, Character.toString('\u2198'))
        arrowsSymbolMap.put(8601, Character.toString('\u2199'))
        arrowsSymbolMap.put(8602, Character.toString('\u219A'))
        arrowsSymbolMap.put(8603, Character.toString('\u219B'))
        arrowsSymbolMap.put(8604, Character.toString('\u219C'))
        arrowsSymbolMap.put(8605, Character.toString('\u219D'))
        arrowsSymbolMap.put(8606, Character.toString('\u219E'))
        arrowsSymbolMap.put(8607, Character.toString('\u219F'))
        arrowsSymbolMap.put(8608, Character.toString('\u21A0'))
        arrowsSymbolMap.put(8609, Character.toString('\u21A1'))
        arrowsSymbolMap.put(8610, Character.toString('\u21A2'))
        arrowsSymbolMap.put(8611, Character.toString('\u21A3'))
        arrowsSymbolMap.put(8612, Character.toString('\u21A4'))
        arrowsSymbolMap.put(8613, Character.toString('\u21A5'))
        arrowsSymbolMap.put(8614, Character.toString('\u21A6'))
        arrowsSymbolMap.put(8615, Character.toString('\u21A7'))
        arrowsSymbolMap.put(8616, Character.toString('\u21A8'))
        arrowsSymbolMap.put(8617, Character.toString('\u21A9'))
        arrowsSymbolMap.put(8618, Character.toString('\u21AA'))
        arrowsSymbolMap.put(8619, Character.toString('\u21AB'))
        arrowsSymbolMap.put(8620, Character.toString('\u21AC'))
        arrowsSymbolMap.put(8621, Character.toString('\u21AD'))
        arrowsSymbolMap.put(8622, Character.toString('\u21AE'))
        arrowsSymbolMap.put(8623, Character.toString('\u21AF'))
        arrowsSymbolMap.put(8624, Character.toString('\u21B0'))
        arrowsSymbolMap.put(8625, Character.toString('\u21B1'))
        arrowsSymbolMap.put(8626, Character.toString('\u21B2'))
        arrowsSymbolMap.put(8627, Character.toString('\u21B3'))
        arrowsSymbolMap.put(8628, Character.toString('\u21B4'))
        arrowsSymbolMap.put(8629, Character.toString('\u21B5'))
        arrowsSymbolMap.put(8630, Character.toString('\u21B6'))
        arrowsSymbolMap.put(8631, Character.toString('\u21B7'))
        arrowsSymbolMap.put(8632, Character.toString('\u21B8'))
        arrowsSymbolMap.put(8633, Character.toString('\u21B9'))
        arrowsSymbolMap.put(8634, Character.toString('\u21BA'))
        arrowsSymbolMap.put(8635, Character.toString('\u21BB'))
        arrowsSymbolMap.put(8636, Character.toString('\u21BC'))
        arrowsSymbolMap.put(8637, Character.toString('\u21BD'))
        arrowsSymbolMap.put(8638, Character.toString('\u21BE'))
        arrowsSymbolMap.put(8639, Character.toString('\u21BF'))
        arrowsSymbolMap.put(8640, Character.toString('\u21C0'))
        arrowsSymbolMap.put(8641, Character.toString('\u21C1'))
        arrowsSymbolMap.put(8642, Character.toString('\u21C2'))
        arrowsSymbolMap.put(8643, Character.toString('\u21C3'))
        arrowsSymbolMap.put(8644, Character.toString('\u21C4'))
        arrowsSymbolMap.put(8645, Character.toString('\u21C5'))
        arrowsSymbolMap.put(8646, Character.toString('\u21C6'))
        arrowsSymbolMap.put(8647, Character.toString('\u21C7'))
        arrowsSymbolMap.put(8648, Character.toString('\u21C8'))
        arrowsSymbolMap.put(8649, Character.toString('\u21C9'))
        arrowsSymbolMap.put(8650, Character.toString('\u21CA'))
        arrowsSymbolMap.put(8651, Character.toString('\u21CB'))
        arrowsSymbolMap.put(8652, Character.toString('\u21CC'))
        arrowsSymbolMap.put(8653, Character.toString('\u21CD'))
        arrowsSymbolMap.put(8654, Character.toString('\u21CE'))
        arrowsSymbolMap.put(8655, Character.toString('\u21CF'))
        arrowsSymbolMap.put(8656, Character.toString('\u21D0'))
        arrowsSymbolMap.put(8657, Character.toString('\u21D1'))
        arrowsSymbolMap.put(8658, Character.toString('\u21D2'))
        arrowsSymbolMap.put(8659, Character.toString('\u21D3'))
        arrowsSymbolMap.put(8660, Character.toString('\u21D4'))
        arrowsSymbolMap.put(8661, Character.toString('\u21D5'))
        arrowsSymbolMap.put(8662, Character.toString('\u21D6'))
        arrowsSymbolMap.put(8663, Character.toString('\u21D7'))
        arrowsSymbolMap.put(8664, Character.toString('\u21D8'))
        arrowsSymbolMap.put(8665, Character.toString('\u21D9'))
        arrowsSymbolMap.put(8666, Character.toString('\u21DA'))
        arrowsSymbolMap.put(8667, Character.toString('\u21DB'))
        arrowsSymbolMap.put(8668, Character.toString('\u21DC'))
        arrowsSymbolMap.put(8669, Character.toString('\u21DD'))
        arrowsSymbolMap.put(8670, Character.toString('\u21DE'))
        arrowsSymbolMap.put(8671, Character.toString('\u21DF'))
        arrowsSymbolMap.put(8672, Character.toString('\u21E0'))
        arrowsSymbolMap.put(8673, Character.toString('\u21E1'))
        arrowsSymbolMap.put(8674, Character.toString('\u21E2'))
        arrowsSymbolMap.put(8675, Character.toString('\u21E3'))
        arrowsSymbolMap.put(8676, Character.toString('\u21E4'))
        arrowsSymbolMap.put(8677, Character.toString('\u21E5'))
        arrowsSymbolMap.put(8678, Character.toString('\u21E6'))
        arrowsSymbolMap.put(8679, Character.toString('\u21E7'))
        arrowsSymbolMap.put(8680, Character.toString('\u21E8'))
        arrowsSymbolMap.put(8681, Character.toString('\u21E9'))
        arrowsSymbolMap.put(8682, Character.toString('\u21EA'))
        arrowsSymbolMap.put(8683, Character.toString('\u21EB'))
        arrowsSymbolMap.put(8684, Character.toString('\u21EC'))
        arrowsSymbolMap.put(8685, Character.toString('\u21ED'))
        arrowsSymbolMap.put(8686, Character.toString('\u21EE'))
        arrowsSymbolMap.put(8687, Character.toString('\u21EF'))
        arrowsSymbolMap.put(8688, Character.toString('\u21F0'))
        // 10094 and 10095 below were already put by miscellaneousSymbolMap with the same symbols.
        arrowsSymbolMap.put(10092, Character.toString('\u276C'))
        arrowsSymbolMap.put(10093, Character.toString('\u276D'))
        arrowsSymbolMap.put(10094, Character.toString('\u276E'))
        arrowsSymbolMap.put(10095, Character.toString('\u276F'))
        arrowsSymbolMap.put(10096, Character.toString('\u2770'))
        arrowsSymbolMap.put(10097, Character.toString('\u2771'))
        arrowsSymbolMap.put(10136, Character.toString('\u2798'))
        arrowsSymbolMap.put(10137, Character.toString('\u2799'))
        arrowsSymbolMap.put(10138, Character.toString('\u279A'))
        arrowsSymbolMap.put(10139, Character.toString('\u279B'))
        arrowsSymbolMap.put(10140, Character.toString('\u279C'))
        arrowsSymbolMap.put(10141, Character.toString('\u279D'))
        arrowsSymbolMap.put(10142, Character.toString('\u279E'))
        arrowsSymbolMap.put(10143, Character.toString('\u279F'))
        arrowsSymbolMap.put(10144, Character.toString('\u27A0'))
        arrowsSymbolMap.put(10145, Character.toString('\u27A1'))
        arrowsSymbolMap.put(10146, Character.toString('\u27A2'))
        arrowsSymbolMap.put(10147, Character.toString('\u27A3'))
        arrowsSymbolMap.put(10148, Character.toString('\u27A4'))
        arrowsSymbolMap.put(10149, Character.toString('\u27A5'))
        arrowsSymbolMap.put(10150, Character.toString('\u27A6'))
        arrowsSymbolMap.put(10151, Character.toString('\u27A7'))
        arrowsSymbolMap.put(10152, Character.toString('\u27A8'))
        arrowsSymbolMap.put(10153, Character.toString('\u27A9'))
        arrowsSymbolMap.put(10154, Character.toString('\u27AA'))
        arrowsSymbolMap.put(10155, Character.toString('\u27AB'))
        arrowsSymbolMap.put(10156, Character.toString('\u27AC'))
        arrowsSymbolMap.put(10157, Character.toString('\u27AD'))
        arrowsSymbolMap.put(10158, Character.toString('\u27AE'))
        arrowsSymbolMap.put(10159, Character.toString('\u27AF'))
        arrowsSymbolMap.put(10160, Character.toString('\u27B0'))
        arrowsSymbolMap.put(10161, Character.toString('\u27B1'))
        arrowsSymbolMap.put(10162, Character.toString('\u27B2'))
        arrowsSymbolMap.put(10163, Character.toString('\u27B3'))
        arrowsSymbolMap.put(10164, Character.toString('\u27B4'))
        arrowsSymbolMap.put(10165, Character.toString('\u27B5'))
        arrowsSymbolMap.put(10166, Character.toString('\u27B6'))
        arrowsSymbolMap.put(10167, Character.toString('\u27B7'))
        arrowsSymbolMap.put(10168, Character.toString('\u27B8'))
        arrowsSymbolMap.put(10169, Character.toString('\u27B9'))
        arrowsSymbolMap.put(10170, Character.toString('\u27BA'))
        arrowsSymbolMap.put(10171, Character.toString('\u27BB'))
        arrowsSymbolMap.put(10172, Character.toString('\u27BC'))
        arrowsSymbolMap.put(10173, Character.toString('\u27BD'))
        arrowsSymbolMap.put(10174, Character.toString('\u27BE'))
        arrowsSymbolMap.put(10175, Character.toString('\u27BF'))
        arrowsSymbolMap.put(10176, Character.toString('\u27C0'))
        arrowsSymbolMap.put(10548, Character.toString('\u2934'))
        arrowsSymbolMap.put(10549, Character.toString('\u2935'))
        arrowsSymbolMap.put(10550, Character.toString('\u2936'))
        arrowsSymbolMap.put(10551, Character.toString('\u2937'))
        arrowsSymbolMap.put(10552, Character.toString('\u2938'))
        arrowsSymbolMap.put(10553, Character.toString('\u2939'))
        arrowsSymbolMap.put(65513, Character.toString('\uFFE9'))
        arrowsSymbolMap.put(65514, Character.toString('\uFFEA'))
        arrowsSymbolMap.put(65515, Character.toString('\uFFEB'))
        arrowsSymbolMap.put(65516, Character.toString('\uFFEC'))
        // Last merge, so bulletMap is complete after this line. Every key here is either new or
        // already mapped to the same symbol.
        bulletMap.putAll(arrowsSymbolMap)
    }

    // The letter for the position repeats once per pass through the alphabet, e.g. 27 gives "AA"
    fun getAlphabetString(paraIndex: Int): StringBuilder {
        // Letters are appended one by one and reversed at the end. Every appended letter is the
        // same, so the reversal does not change the result.
        val sb = StringBuilder()
        // The remainder picks the letter: 1 to 25 give A to Y, and 0 stands for Z. A multiple of
        // 26 therefore ends each cycle with Z, e.g. 26 gives Z and 28 gives a B-based label.
        val alpabhabet = paraIndex % 26
        // The repeat count is the cycle the value falls in, rounded up. Examples: 26 gives
        // ceil(1.0) = 1 and a single Z; 52 gives 2 and ZZ; 53 gives ceil(2.04) = 3 and AAA.
        val i = Math.ceil((paraIndex / 26.0f).toDouble()).toInt()
        var j = 0
        // do-while writes at least one letter, so 0, whose count above is 0, still returns a
        // single Z.
        do {
            when (alpabhabet) {
                0 -> sb.append("Z")
                else -> sb.append((alpabhabet + 64).toChar())
            }
        } while (++j < i)
        return sb.reverse()
    }

    /**
     * Builds the label for paragraph paranum of paraList. The run position comes from the list,
     * but the type, start value and suffix come from paraStyle, so the caller must pass that
     * paragraph's own style for the two to agree. Example: startat 1, position 2 and suffix "."
     * give "3." for NUMERIC, "iii." for LCROMAN and "C." for UCALPHABET.
     */
    fun getNumberChar(paranum: Int, paraStyle: ParaStyleProtos.ParaStyle, paraList: List<ParagraphProtos.Paragraph>): String {
        val sb = StringBuilder()
        // Zero-based place in the run. It is added to startat, so the first paragraph of a run
        // shows startat itself.
        val paraIndex = getParaIndex(paranum, paraList)
        val numType = paraStyle.listStyle.bullet.number
        // Appended after every formatted label. The fallback "1" at the end gets no suffix.
        val suffix = paraStyle.listStyle.bullet.number.suffix
        when (numType.type) {
            ParaStyleProtos.ParaStyle.ListStyle.BulletData.NumberedBullet.NumberedBulletType.NUMERIC ->
                return sb.append(numType.startat + paraIndex).append(suffix).toString()
            ParaStyleProtos.ParaStyle.ListStyle.BulletData.NumberedBullet.NumberedBulletType.UCROMAN -> {
                // getRomanString already builds capitals, so the uppercase call leaves the letters
                // unchanged. A sum outside 1 to 3999 comes back as decimal digits, and 0 comes
                // back empty, leaving only the suffix.
                val roman = getRomanString(numType.startat + paraIndex).toString()
                val upperCase = roman.uppercase(Locale.getDefault())
                return sb.append(upperCase).append(suffix).toString()
            }
            ParaStyleProtos.ParaStyle.ListStyle.BulletData.NumberedBullet.NumberedBulletType.LCROMAN -> {
                val roman1 = getRomanString(numType.startat + paraIndex).toString()
                // Lowercasing uses Locale.ROOT, so the result does not depend on the device
                // locale. Example: 14 becomes xiv.
                val lowerCase = roman1.lowercase(Locale.ROOT)
                return sb.append(lowerCase).append(suffix).toString()
            }
            ParaStyleProtos.ParaStyle.ListStyle.BulletData.NumberedBullet.NumberedBulletType.UCALPHABET -> {
                // Letters repeat once per 26-letter cycle. Example: startat 1 and position 27 give
                // 28, which becomes BB.
                val roman2 = getAlphabetString(numType.startat + paraIndex).toString()
                val toUpperCase = roman2.uppercase(Locale.getDefault())
                return sb.append(toUpperCase).append(suffix).toString()
            }
            ParaStyleProtos.ParaStyle.ListStyle.BulletData.NumberedBullet.NumberedBulletType.LCALPHABET -> {
                val roman3 = getAlphabetString(numType.startat + paraIndex).toString()
                // getAlphabetString always returns capitals, so the lowercase form is made here.
                // Example: 2 becomes b.
                val toLowercase = roman3.lowercase(Locale.ROOT)
                return sb.append(toLowercase).append(suffix).toString()
            }
            else -> {}
        }
        // Any numbering type not listed above gives "1" with no suffix, whatever the run position
        // or start value.
        return "1"
    }

    /**
     * Converts a value to Roman numerals by splitting it into thousands, hundreds, tens and units
     * and looking each digit up in its own table. Every path returns a non-null builder: empty for
     * 0, and the decimal digits for negatives or values of 4000 and up.
     */
    fun getRomanString(paraIndex: Int): StringBuilder? {
        val sb = StringBuilder()
        // Index 0 in each table is empty, so a zero digit adds nothing. Example: 2005 gives MM,
        // "", "", V, which is MMV.
        val thousands = arrayOf("", "M", "MM", "MMM")
        val hundreds = arrayOf("", "C", "CC", "CCC", "CD", "D", "DC", "DCC", "DCCC", "CM")
        val tens = arrayOf("", "X", "XX", "XXX", "XL", "L", "LX", "LXX", "LXXX", "XC")
        val units = arrayOf("", "I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X")
        // thousands has four entries, so 3999 is the largest value converted. Example: 4000 gives
        // 4000 / 1000 = 4, which is not below 4, so the text 4000 is returned.
        if (paraIndex < 0 || paraIndex / 1000 >= thousands.size) {
            return sb.append(paraIndex)
        }
        // Worked example: 1994 gives the indexes 1, 9, 9 and 4, which read M, CM, XC and IV and
        // join to MCMXCIV.
        val thousandsIndex = paraIndex / 1000
        val hundredsIndex = (paraIndex / 100) % 10
        val tensIndex = (paraIndex / 10) % 10
        // The remainder of 10 is at most 9, so units is indexed only from 0 to 9.
        val unitsIndex = paraIndex % 10
        return sb.append(thousands[thousandsIndex] + hundreds[hundredsIndex] + tens[tensIndex] + units[unitsIndex])
    }
}
