/*
 * Pairs 37 int arrays of ids with int constants that name positions inside them, so
 * styleableNIndexK stands for position K of array styleableN, and every constant's value equals
 * the number after Index. Each array is sorted in ascending order, so inserting, removing or
 * reordering an entry shifts every later position, and the constants for those positions must be
 * renumbered with it. Not every position has a constant, and several ids appear in more than one
 * array. The index constants are compile-time constants that Java inlines into the classes that
 * use them, so changing one takes effect only after those classes are recompiled.
 */
package app.core.lib.res;

/**
 * Attribute id arrays and the indices of their entries.
 */
public final class AttrIds {
    /**
     * Positions 0 to 7 cover all eight entries of styleable1; for example, styleable1Index3 picks
     * styleable1[3], which is 2130903343.
     */
    public static final int styleable1Index0 = 0;
    public static final int styleable1Index1 = 1;
    public static final int styleable1Index2 = 2;
    public static final int styleable1Index3 = 3;
    public static final int styleable1Index4 = 4;
    public static final int styleable1Index5 = 5;
    public static final int styleable1Index6 = 6;
    public static final int styleable1Index7 = 7;
    /**
     * styleable2 has two entries, and both are named here.
     */
    public static final int styleable2Index0 = 0;
    public static final int styleable2Index1 = 1;
    /**
     * Seven constants for the seven entries of styleable3, in the same order as the array.
     */
    public static final int styleable3Index0 = 0;
    public static final int styleable3Index1 = 1;
    public static final int styleable3Index2 = 2;
    public static final int styleable3Index3 = 3;
    public static final int styleable3Index4 = 4;
    public static final int styleable3Index5 = 5;
    public static final int styleable3Index6 = 6;
    /**
     * styleable4 holds thirteen entries, but its constants stop at 11, so its last entry, at
     * position 12, has no named position.
     */
    public static final int styleable4Index0 = 0;
    public static final int styleable4Index1 = 1;
    public static final int styleable4Index2 = 2;
    public static final int styleable4Index3 = 3;
    public static final int styleable4Index4 = 4;
    public static final int styleable4Index5 = 5;
    public static final int styleable4Index6 = 6;
    public static final int styleable4Index7 = 7;
    public static final int styleable4Index8 = 8;
    public static final int styleable4Index9 = 9;
    public static final int styleable4Index10 = 10;
    public static final int styleable4Index11 = 11;
    /**
     * This is the only constant for styleable5, which has thirteen entries; position 3 selects
     * 2130903164, after 16843071, 16843072 and 2130903163.
     */
    public static final int styleable5Index3 = 3;
    /**
     * styleable6 is 42 entries long. Its constants run from 0 to 37 and from 39 to 41, with none
     * for position 38, which holds 2130903746.
     */
    public static final int styleable6Index0 = 0;
    public static final int styleable6Index1 = 1;
    public static final int styleable6Index2 = 2;
    public static final int styleable6Index3 = 3;
    public static final int styleable6Index4 = 4;
    public static final int styleable6Index5 = 5;
    public static final int styleable6Index6 = 6;
    public static final int styleable6Index7 = 7;
    public static final int styleable6Index8 = 8;
    public static final int styleable6Index9 = 9;
    public static final int styleable6Index10 = 10;
    public static final int styleable6Index11 = 11;
    public static final int styleable6Index12 = 12;
    public static final int styleable6Index13 = 13;
    public static final int styleable6Index14 = 14;
    public static final int styleable6Index15 = 15;
    public static final int styleable6Index16 = 16;
    public static final int styleable6Index17 = 17;
    public static final int styleable6Index18 = 18;
    public static final int styleable6Index19 = 19;
    public static final int styleable6Index20 = 20;
    public static final int styleable6Index21 = 21;
    public static final int styleable6Index22 = 22;
    public static final int styleable6Index23 = 23;
    public static final int styleable6Index24 = 24;
    public static final int styleable6Index25 = 25;
    public static final int styleable6Index26 = 26;
    public static final int styleable6Index27 = 27;
    public static final int styleable6Index28 = 28;
    public static final int styleable6Index29 = 29;
    public static final int styleable6Index30 = 30;
    public static final int styleable6Index31 = 31;
    public static final int styleable6Index32 = 32;
    public static final int styleable6Index33 = 33;
    public static final int styleable6Index34 = 34;
    public static final int styleable6Index35 = 35;
    public static final int styleable6Index36 = 36;
    public static final int styleable6Index37 = 37;
    /**
     * Follows Index37 directly because position 38 has no constant; styleable6[39] is 2130903752.
     */
    public static final int styleable6Index39 = 39;
    public static final int styleable6Index40 = 40;
    public static final int styleable6Index41 = 41;
    /**
     * All seven entries of styleable7 are covered.
     */
    public static final int styleable7Index0 = 0;
    public static final int styleable7Index1 = 1;
    public static final int styleable7Index2 = 2;
    public static final int styleable7Index3 = 3;
    public static final int styleable7Index4 = 4;
    public static final int styleable7Index5 = 5;
    public static final int styleable7Index6 = 6;
    /**
     * styleable8 through styleable14 are short arrays of one to three entries, and every position
     * in each of them has a constant.
     */
    public static final int styleable8Index0 = 0;
    public static final int styleable8Index1 = 1;
    public static final int styleable9Index0 = 0;
    public static final int styleable9Index1 = 1;
    public static final int styleable9Index2 = 2;
    public static final int styleable10Index0 = 0;
    public static final int styleable10Index1 = 1;
    /**
     * styleable11 holds only 2130903121, which is also the first entry of styleable10.
     */
    public static final int styleable11Index0 = 0;
    public static final int styleable12Index0 = 0;
    public static final int styleable12Index1 = 1;
    public static final int styleable13Index0 = 0;
    public static final int styleable13Index1 = 1;
    public static final int styleable13Index2 = 2;
    public static final int styleable14Index0 = 0;
    /**
     * styleable15 has 21 entries. Its constants cover 0 to 16 and then 19 and 20, leaving
     * positions 17 and 18 (2130903743 and 2130903746) without one.
     */
    public static final int styleable15Index0 = 0;
    public static final int styleable15Index1 = 1;
    public static final int styleable15Index2 = 2;
    public static final int styleable15Index3 = 3;
    public static final int styleable15Index4 = 4;
    public static final int styleable15Index5 = 5;
    public static final int styleable15Index6 = 6;
    public static final int styleable15Index7 = 7;
    public static final int styleable15Index8 = 8;
    public static final int styleable15Index9 = 9;
    public static final int styleable15Index10 = 10;
    public static final int styleable15Index11 = 11;
    public static final int styleable15Index12 = 12;
    public static final int styleable15Index13 = 13;
    public static final int styleable15Index14 = 14;
    public static final int styleable15Index15 = 15;
    public static final int styleable15Index16 = 16;
    /**
     * Jumps from 16 to 19 across the two unnamed positions; styleable15[19] is 2130903788.
     */
    public static final int styleable15Index19 = 19;
    public static final int styleable15Index20 = 20;
    /**
     * All three entries of styleable16.
     */
    public static final int styleable16Index0 = 0;
    public static final int styleable16Index1 = 1;
    public static final int styleable16Index2 = 2;
    /**
     * styleable17 has ten entries. There is no constant for position 0 (16843277) or position 5
     * (2130903655), so the first named position is 1.
     */
    public static final int styleable17Index1 = 1;
    public static final int styleable17Index2 = 2;
    public static final int styleable17Index3 = 3;
    public static final int styleable17Index4 = 4;
    /**
     * Follows Index4 because position 5 has no constant; styleable17[6] is 2130903714.
     */
    public static final int styleable17Index6 = 6;
    public static final int styleable17Index7 = 7;
    public static final int styleable17Index8 = 8;
    public static final int styleable17Index9 = 9;
    /**
     * Ten constants for all ten entries of styleable18.
     */
    public static final int styleable18Index0 = 0;
    public static final int styleable18Index1 = 1;
    public static final int styleable18Index2 = 2;
    public static final int styleable18Index3 = 3;
    public static final int styleable18Index4 = 4;
    public static final int styleable18Index5 = 5;
    public static final int styleable18Index6 = 6;
    public static final int styleable18Index7 = 7;
    public static final int styleable18Index8 = 8;
    public static final int styleable18Index9 = 9;
    /**
     * styleable19 has twelve entries. Positions 7, 8 and 9 have no constant, so after Index6 the
     * next is Index10, which selects 2130903788.
     */
    public static final int styleable19Index0 = 0;
    public static final int styleable19Index1 = 1;
    public static final int styleable19Index2 = 2;
    public static final int styleable19Index3 = 3;
    public static final int styleable19Index4 = 4;
    public static final int styleable19Index5 = 5;
    public static final int styleable19Index6 = 6;
    public static final int styleable19Index10 = 10;
    public static final int styleable19Index11 = 11;
    /**
     * styleable20 and styleable21 hold the same two values in the same order, so Index0 of either
     * one selects 2130903161 and Index1 selects 2130903927.
     */
    public static final int styleable20Index0 = 0;
    public static final int styleable20Index1 = 1;
    public static final int styleable21Index0 = 0;
    public static final int styleable21Index1 = 1;
    /**
     * styleable22 through styleable25 are fully covered, with one to three entries each.
     */
    public static final int styleable22Index0 = 0;
    public static final int styleable22Index1 = 1;
    public static final int styleable23Index0 = 0;
    public static final int styleable23Index1 = 1;
    public static final int styleable23Index2 = 2;
    public static final int styleable24Index0 = 0;
    public static final int styleable24Index1 = 1;
    public static final int styleable24Index2 = 2;
    public static final int styleable25Index0 = 0;
    /**
     * styleable26 has 23 entries. Its constants stop at 20, so the last two positions, 21 and 22,
     * are unnamed.
     */
    public static final int styleable26Index0 = 0;
    public static final int styleable26Index1 = 1;
    public static final int styleable26Index2 = 2;
    public static final int styleable26Index3 = 3;
    public static final int styleable26Index4 = 4;
    public static final int styleable26Index5 = 5;
    public static final int styleable26Index6 = 6;
    public static final int styleable26Index7 = 7;
    public static final int styleable26Index8 = 8;
    public static final int styleable26Index9 = 9;
    public static final int styleable26Index10 = 10;
    public static final int styleable26Index11 = 11;
    public static final int styleable26Index12 = 12;
    public static final int styleable26Index13 = 13;
    public static final int styleable26Index14 = 14;
    public static final int styleable26Index15 = 15;
    public static final int styleable26Index16 = 16;
    public static final int styleable26Index17 = 17;
    public static final int styleable26Index18 = 18;
    public static final int styleable26Index19 = 19;
    public static final int styleable26Index20 = 20;
    /**
     * styleable27, styleable28 and styleable29 each hold one id, named by their Index0.
     */
    public static final int styleable27Index0 = 0;
    public static final int styleable28Index0 = 0;
    public static final int styleable29Index0 = 0;
    /**
     * All ten entries of styleable30.
     */
    public static final int styleable30Index0 = 0;
    public static final int styleable30Index1 = 1;
    public static final int styleable30Index2 = 2;
    public static final int styleable30Index3 = 3;
    public static final int styleable30Index4 = 4;
    public static final int styleable30Index5 = 5;
    public static final int styleable30Index6 = 6;
    public static final int styleable30Index7 = 7;
    public static final int styleable30Index8 = 8;
    public static final int styleable30Index9 = 9;
    /**
     * styleable31 has eleven entries. Positions 7 and 8 have no constant, so Index9 follows Index6
     * and selects 2130903788.
     */
    public static final int styleable31Index0 = 0;
    public static final int styleable31Index1 = 1;
    public static final int styleable31Index2 = 2;
    public static final int styleable31Index3 = 3;
    public static final int styleable31Index4 = 4;
    public static final int styleable31Index5 = 5;
    public static final int styleable31Index6 = 6;
    public static final int styleable31Index9 = 9;
    public static final int styleable31Index10 = 10;
    /**
     * All eight entries of styleable32.
     */
    public static final int styleable32Index0 = 0;
    public static final int styleable32Index1 = 1;
    public static final int styleable32Index2 = 2;
    public static final int styleable32Index3 = 3;
    public static final int styleable32Index4 = 4;
    public static final int styleable32Index5 = 5;
    public static final int styleable32Index6 = 6;
    public static final int styleable32Index7 = 7;
    /**
     * styleable33 is 26 entries long and fully covered. Its values climb by one, except for a skip
     * from 2130903826 to 2130903828 between positions 22 and 23.
     */
    public static final int styleable33Index0 = 0;
    public static final int styleable33Index1 = 1;
    public static final int styleable33Index2 = 2;
    public static final int styleable33Index3 = 3;
    public static final int styleable33Index4 = 4;
    public static final int styleable33Index5 = 5;
    public static final int styleable33Index6 = 6;
    public static final int styleable33Index7 = 7;
    public static final int styleable33Index8 = 8;
    public static final int styleable33Index9 = 9;
    public static final int styleable33Index10 = 10;
    public static final int styleable33Index11 = 11;
    public static final int styleable33Index12 = 12;
    public static final int styleable33Index13 = 13;
    public static final int styleable33Index14 = 14;
    public static final int styleable33Index15 = 15;
    public static final int styleable33Index16 = 16;
    public static final int styleable33Index17 = 17;
    public static final int styleable33Index18 = 18;
    public static final int styleable33Index19 = 19;
    public static final int styleable33Index20 = 20;
    public static final int styleable33Index21 = 21;
    public static final int styleable33Index22 = 22;
    public static final int styleable33Index23 = 23;
    public static final int styleable33Index24 = 24;
    public static final int styleable33Index25 = 25;
    /**
     * styleable34 has sixteen entries. Positions 11, 13 and 15 have no constant, so after Index10
     * come Index12 and Index14.
     */
    public static final int styleable34Index0 = 0;
    public static final int styleable34Index1 = 1;
    public static final int styleable34Index2 = 2;
    public static final int styleable34Index3 = 3;
    public static final int styleable34Index4 = 4;
    public static final int styleable34Index5 = 5;
    public static final int styleable34Index6 = 6;
    public static final int styleable34Index7 = 7;
    public static final int styleable34Index8 = 8;
    public static final int styleable34Index9 = 9;
    public static final int styleable34Index10 = 10;
    /**
     * Skips 11; styleable34[12] is 2130903410.
     */
    public static final int styleable34Index12 = 12;
    public static final int styleable34Index14 = 14;
    /**
     * The single entry of styleable35.
     */
    public static final int styleable35Index0 = 0;
    /**
     * styleable36 is the longest array, with 63 entries, and every position except 53 and 54 is
     * named.
     */
    public static final int styleable36Index0 = 0;
    public static final int styleable36Index1 = 1;
    public static final int styleable36Index2 = 2;
    public static final int styleable36Index3 = 3;
    public static final int styleable36Index4 = 4;
    public static final int styleable36Index5 = 5;
    public static final int styleable36Index6 = 6;
    public static final int styleable36Index7 = 7;
    public static final int styleable36Index8 = 8;
    public static final int styleable36Index9 = 9;
    public static final int styleable36Index10 = 10;
    public static final int styleable36Index11 = 11;
    public static final int styleable36Index12 = 12;
    public static final int styleable36Index13 = 13;
    public static final int styleable36Index14 = 14;
    public static final int styleable36Index15 = 15;
    public static final int styleable36Index16 = 16;
    public static final int styleable36Index17 = 17;
    public static final int styleable36Index18 = 18;
    public static final int styleable36Index19 = 19;
    public static final int styleable36Index20 = 20;
    public static final int styleable36Index21 = 21;
    public static final int styleable36Index22 = 22;
    public static final int styleable36Index23 = 23;
    public static final int styleable36Index24 = 24;
    public static final int styleable36Index25 = 25;
    public static final int styleable36Index26 = 26;
    public static final int styleable36Index27 = 27;
    public static final int styleable36Index28 = 28;
    public static final int styleable36Index29 = 29;
    public static final int styleable36Index30 = 30;
    public static final int styleable36Index31 = 31;
    public static final int styleable36Index32 = 32;
    public static final int styleable36Index33 = 33;
    public static final int styleable36Index34 = 34;
    public static final int styleable36Index35 = 35;
    public static final int styleable36Index36 = 36;
    public static final int styleable36Index37 = 37;
    public static final int styleable36Index38 = 38;
    public static final int styleable36Index39 = 39;
    public static final int styleable36Index40 = 40;
    public static final int styleable36Index41 = 41;
    public static final int styleable36Index42 = 42;
    public static final int styleable36Index43 = 43;
    public static final int styleable36Index44 = 44;
    public static final int styleable36Index45 = 45;
    public static final int styleable36Index46 = 46;
    public static final int styleable36Index47 = 47;
    public static final int styleable36Index48 = 48;
    public static final int styleable36Index49 = 49;
    public static final int styleable36Index50 = 50;
    public static final int styleable36Index51 = 51;
    public static final int styleable36Index52 = 52;
    /**
     * Follows Index52 across the two unnamed positions; styleable36[55] is 2130903774.
     */
    public static final int styleable36Index55 = 55;
    public static final int styleable36Index56 = 56;
    public static final int styleable36Index57 = 57;
    public static final int styleable36Index58 = 58;
    public static final int styleable36Index59 = 59;
    public static final int styleable36Index60 = 60;
    public static final int styleable36Index61 = 61;
    public static final int styleable36Index62 = 62;
    /**
     * All three entries of styleable37.
     */
    public static final int styleable37Index0 = 0;
    public static final int styleable37Index1 = 1;
    public static final int styleable37Index2 = 2;
    /**
     * Eight ids in ascending order, matching styleable1Index0 to Index7. As with every array here,
     * final binds only the reference, so all readers share one instance and see any element write.
     */
    public static final int[] styleable1 = new int[]{16842964, 16843919, 16844096, 2130903343, 2130903365, 2130903564, 2130903565, 2130903786};
    public static final int[] styleable2 = new int[]{2130903562, 2130903563};
    public static final int[] styleable3 = new int[]{2130903104, 2130903114, 2130903116, 2130903444, 2130903618, 2130903657, 2130903929};
    /**
     * Thirteen ids; the last one, 2130903746, sits at position 12, past the highest constant.
     */
    public static final int[] styleable4 = new int[]{16843840, 2130903112, 2130903123, 2130903124, 2130903125, 2130903126, 2130903127, 2130903129,
            2130903130, 2130903131, 2130903423, 2130903743, 2130903746};
    /**
     * Thirteen ids, of which only position 3 has a constant.
     */
    public static final int[] styleable5 = new int[]{16843071, 16843072, 2130903163, 2130903164, 2130903165, 2130903167, 2130903168, 2130903169,
            2130903260, 2130903261, 2130903263, 2130903264, 2130903266};
    /**
     * 42 ids. The first line holds positions 0 to 8 and each following line holds eight more,
     * which puts 2130903746 at position 38, the one without a constant.
     */
    public static final int[] styleable6 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903175, 2130903176,
            2130903179, 2130903180, 2130903182, 2130903183, 2130903184, 2130903186, 2130903187, 2130903188,
            2130903189, 2130903190, 2130903191, 2130903192, 2130903197, 2130903198, 2130903199, 2130903201,
            2130903209, 2130903210, 2130903211, 2130903212, 2130903213, 2130903214, 2130903215, 2130903354,
            2130903435, 2130903447, 2130903451, 2130903724, 2130903743, 2130903746, 2130903752, 2130903861,
            2130903865};
    public static final int[] styleable7 = new int[]{2130903174, 2130903193, 2130903194, 2130903195, 2130903741, 2130903758, 2130903759};
    public static final int[] styleable8 = new int[]{2130903205, 2130903208};
    public static final int[] styleable9 = new int[]{2130903206, 2130903610, 2130903742};
    public static final int[] styleable10 = new int[]{2130903121, 2130903122};
    /**
     * A one-element array whose single id also opens styleable10.
     */
    public static final int[] styleable11 = new int[]{2130903121};
    public static final int[] styleable12 = new int[]{2130903484, 2130903568};
    public static final int[] styleable13 = new int[]{16843017, 16843264, 2130903420};
    public static final int[] styleable14 = new int[]{16843296};
    /**
     * 21 ids; positions 17 and 18 open the last line, ahead of 2130903788 at position 19.
     */
    public static final int[] styleable15 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903112, 2130903113, 2130903276,
            2130903343, 2130903446, 2130903448, 2130903449, 2130903450, 2130903452, 2130903453, 2130903724,
            2130903743, 2130903746, 2130903788, 2130903789};
    public static final int[] styleable16 = new int[]{2130903173, 2130903741, 2130903759};
    /**
     * Ten ids; 16843277 at position 0 and 2130903655 at position 5 have no constants.
     */
    public static final int[] styleable17 = new int[]{16843277, 2130903302, 2130903303, 2130903304, 2130903305, 2130903655, 2130903714, 2130903949,
            2130903950, 2130903951};
    /**
     * Its first four ids, 16843191 to 16843194, are the same as positions 1 to 4 of styleable15.
     */
    public static final int[] styleable18 = new int[]{16843191, 16843192, 16843193, 16843194, 2130903468, 2130903477, 2130903478, 2130903485,
            2130903486, 2130903490};
    /**
     * Twelve ids; 2130903743, 2130903746 and 2130903782 at positions 7 to 9 are the unnamed ones.
     */
    public static final int[] styleable19 = new int[]{16843237, 2130903166, 2130903175, 2130903177, 2130903178, 2130903179, 2130903724, 2130903743,
            2130903746, 2130903782, 2130903788, 2130903789};
    /**
     * Same contents as styleable21, but each new int[] creates its own array instance, so the two
     * are never the same object.
     */
    public static final int[] styleable20 = new int[]{2130903161, 2130903927};
    public static final int[] styleable21 = new int[]{2130903161, 2130903927};
    public static final int[] styleable22 = new int[]{2130903743, 2130903746};
    /**
     * Differs from styleable24 only in its first id; positions 1 and 2 match.
     */
    public static final int[] styleable23 = new int[]{16843958, 16844159, 2130903567};
    public static final int[] styleable24 = new int[]{16842804, 16844159, 2130903567};
    public static final int[] styleable25 = new int[]{2130903651};
    /**
     * 23 ids; the last line holds positions 16 to 22, and its final two have no constants.
     */
    public static final int[] styleable26 = new int[]{16842964, 16842973, 16843039, 2130903343, 2130903428, 2130903467, 2130903469, 2130903471,
            2130903472, 2130903473, 2130903474, 2130903477, 2130903478, 2130903479, 2130903480, 2130903481,
            2130903482, 2130903483, 2130903487, 2130903490, 2130903625, 2130903743, 2130903746};
    public static final int[] styleable27 = new int[]{2130903610};
    public static final int[] styleable28 = new int[]{2130903464};
    public static final int[] styleable29 = new int[]{2130903128};
    public static final int[] styleable30 = new int[]{2130903271, 2130903272, 2130903273, 2130903274, 2130903275, 2130903277, 2130903278, 2130903279,
            2130903280, 2130903281};
    /**
     * Eleven ids; the first seven run from 2130903260 to 2130903266, and positions 7 and 8 are
     * unnamed.
     */
    public static final int[] styleable31 = new int[]{2130903260, 2130903261, 2130903262, 2130903263, 2130903264, 2130903265, 2130903266, 2130903743,
            2130903746, 2130903788, 2130903789};
    public static final int[] styleable32 = new int[]{16843039, 2130903073, 2130903088, 2130903109, 2130903112, 2130903113, 2130903343, 2130903616};
    /**
     * 26 ids, eight per line with two on the last, and each one is matched by a constant.
     */
    public static final int[] styleable33 = new int[]{2130903804, 2130903805, 2130903806, 2130903807, 2130903808, 2130903809, 2130903810, 2130903811,
            2130903812, 2130903813, 2130903814, 2130903815, 2130903816, 2130903817, 2130903818, 2130903819,
            2130903820, 2130903821, 2130903822, 2130903823, 2130903824, 2130903825, 2130903826, 2130903828,
            2130903829, 2130903830};
    /**
     * Sixteen ids; 16844165 at position 11, 2130903418 at 13 and 2130903864 at 15 have no
     * constants.
     */
    public static final int[] styleable34 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130903410, 2130903418, 2130903836, 2130903864};
    public static final int[] styleable35 = new int[]{2130903862};
    /**
     * 63 ids laid out eight per line, so line k, counting from zero, starts at position 8k. The
     * seventh line starts at 48, which makes 2130903743 and 2130903746 positions 53 and 54.
     */
    public static final int[] styleable36 = new int[]{16842766, 16842906, 16843088, 2130903138, 2130903139, 2130903140, 2130903141, 2130903142,
            2130903143, 2130903144, 2130903145, 2130903146, 2130903147, 2130903148, 2130903282, 2130903283,
            2130903284, 2130903285, 2130903286, 2130903287, 2130903346, 2130903347, 2130903348, 2130903349,
            2130903350, 2130903351, 2130903356, 2130903357, 2130903358, 2130903359, 2130903360, 2130903361,
            2130903362, 2130903366, 2130903430, 2130903431, 2130903432, 2130903433, 2130903438, 2130903439,
            2130903440, 2130903441, 2130903679, 2130903680, 2130903681, 2130903682, 2130903683, 2130903692,
            2130903693, 2130903694, 2130903704, 2130903705, 2130903706, 2130903743, 2130903746, 2130903774,
            2130903775, 2130903776, 2130903777, 2130903778, 2130903796, 2130903797, 2130903798};
    /**
     * Three ids, all named by styleable37Index0 to Index2.
     */
    public static final int[] styleable37 = new int[]{16842804, 2130903352, 2130903353};
}
