/*
 * Holds only constant data: 391 int constants with values from 0 to 123, then 79 int arrays whose
 * elements fall in two bands, near 16.8 million and near 2.13 billion, all positive and below
 * Integer.MAX_VALUE. Many int constants repeat one value under different suffixes, so a value
 * alone never tells which name produced it. Every non-empty array lists distinct values in
 * strictly ascending order, and the number in each array's name is always that array's first
 * element. Nothing here runs logic or changes state, so callers just read fields statically in any
 * order.
 */
package androidx.constraintlayout.widget;

/**
 * Being final with a private constructor, the class can be neither subclassed nor instantiated, so
 * every member is reached as R$styleable.name. The int fields are static final with constant
 * initializers, so Java treats them as compile-time constants and copies their values into each
 * class that reads them when that class is compiled. Changing a value here without recompiling
 * those readers leaves them using the old number.
 */
public final class R$styleable {
    /**
     * The suffix First, Second and so on only keeps names apart; nine constants hold 4
     * (index4First through index4Ninth), and in every int name the digits match the stored value.
     * Because equal values collide, two such names cannot both label cases in one Java switch:
     * case index4First together with case index4Second fails to compile as a duplicate label.
     */
    public static final int index4First = 4;
    public static final int index80First = 80;
    public static final int index41First = 41;
    public static final int index59First = 59;
    public static final int index60First = 60;
    public static final int index34First = 34;
    public static final int index92First = 92;
    public static final int index95First = 95;
    public static final int index25First = 25;
    public static final int index9First = 9;
    /**
     * Eight constants, index2First through index2Eighth, hold 2; any of them reads the third
     * element of an array, so the array needs at least three elements.
     */
    public static final int index2First = 2;
    public static final int index7First = 7;
    public static final int index58First = 58;
    public static final int index112First = 112;
    public static final int index23First = 23;
    public static final int index98First = 98;
    public static final int index49First = 49;
    public static final int index19First = 19;
    public static final int index68First = 68;
    public static final int index107First = 107;
    public static final int index86First = 86;
    /**
     * Four constants hold 25 (index25First to index25Fourth); swapping one for another changes
     * nothing at run time, only which name a reader sees.
     */
    public static final int index25Second = 25;
    public static final int index40First = 40;
    public static final int index108First = 108;
    public static final int index104First = 104;
    public static final int index4Second = 4;
    public static final int index74First = 74;
    public static final int index4Third = 4;
    public static final int index109First = 109;
    public static final int index105First = 105;
    public static final int index26First = 26;
    public static final int index56First = 56;
    public static final int index15First = 15;
    public static final int index77First = 77;
    public static final int index6First = 6;
    public static final int index89First = 89;
    public static final int index2Second = 2;
    public static final int index11First = 11;
    public static final int index61First = 61;
    public static final int index22First = 22;
    public static final int index101First = 101;
    public static final int index21First = 21;
    public static final int index76First = 76;
    public static final int index90First = 90;
    public static final int index13First = 13;
    /**
     * index37 has no suffix and is the only constant holding 37; the unsuffixed names in this
     * class each appear once.
     */
    public static final int index37 = 37;
    public static final int index70First = 70;
    public static final int index42First = 42;
    public static final int index4Fourth = 4;
    /**
     * Eleven constants, index1First to index1Eleventh, hold 1, the second position of an array;
     * reading it from a single-element array such as attrs2130968664 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int index1First = 1;
    public static final int index39First = 39;
    public static final int index25Third = 25;
    public static final int index55First = 55;
    public static final int index68Second = 68;
    public static final int index14First = 14;
    public static final int index71First = 71;
    public static final int index94First = 94;
    public static final int index114First = 114;
    public static final int index34Second = 34;
    /**
     * index122 and index123 are the largest values here; an array read with them needs at least
     * 123 or 124 elements. attrs16842839, with 127 elements, is large enough, while a two-element
     * array such as attrs16843436 is not and the read would throw.
     */
    public static final int index122 = 122;
    public static final int index17First = 17;
    public static final int index77Second = 77;
    public static final int index28First = 28;
    public static final int index32First = 32;
    public static final int index107Second = 107;
    public static final int index1Second = 1;
    public static final int index62First = 62;
    public static final int index30First = 30;
    public static final int index2Third = 2;
    public static final int index74Second = 74;
    public static final int index30Second = 30;
    public static final int index14Second = 14;
    public static final int index2Fourth = 2;
    public static final int index23Second = 23;
    public static final int index24First = 24;
    public static final int index82First = 82;
    public static final int index65First = 65;
    public static final int index96First = 96;
    public static final int index60Second = 60;
    public static final int index48First = 48;
    public static final int index4Fifth = 4;
    public static final int index96Second = 96;
    public static final int index5First = 5;
    public static final int index67First = 67;
    public static final int index61Second = 61;
    public static final int index27First = 27;
    public static final int index15Second = 15;
    public static final int index26Second = 26;
    public static final int index108Second = 108;
    public static final int index100First = 100;
    public static final int index1Third = 1;
    public static final int index19Second = 19;
    public static final int index55Second = 55;
    public static final int index19Third = 19;
    public static final int index2Fifth = 2;
    public static final int index43First = 43;
    public static final int index45First = 45;
    public static final int index4Sixth = 4;
    public static final int index57First = 57;
    public static final int index16First = 16;
    public static final int index6Second = 6;
    public static final int index60Third = 60;
    public static final int index71Second = 71;
    public static final int index62Second = 62;
    public static final int index70Second = 70;
    public static final int index54First = 54;
    /**
     * Nine constants, index3First through index3Ninth, hold 3.
     */
    public static final int index3First = 3;
    /**
     * Eleven constants, index0First to index0Eleventh, hold 0, the first position of any non-empty
     * array; even 0 throws on the four zero-length arrays below, since they have no elements at
     * all.
     */
    public static final int index0First = 0;
    public static final int index57Second = 57;
    public static final int index28Second = 28;
    public static final int index3Second = 3;
    public static final int index79First = 79;
    public static final int index18First = 18;
    public static final int index43Second = 43;
    public static final int index3Third = 3;
    public static final int index18Second = 18;
    /**
     * Like the other unsuffixed names, index116 is the sole holder of its value, so a switch can
     * use it as a case label without colliding with another constant from this class.
     */
    public static final int index116 = 116;
    public static final int index15Third = 15;
    public static final int index102First = 102;
    public static final int index65Second = 65;
    public static final int index67Second = 67;
    public static final int index62Third = 62;
    public static final int index10First = 10;
    public static final int index16Second = 16;
    public static final int index88First = 88;
    public static final int index64First = 64;
    public static final int index7Second = 7;
    public static final int index54Second = 54;
    public static final int index33First = 33;
    public static final int index78First = 78;
    public static final int index97First = 97;
    public static final int index0Second = 0;
    public static final int index5Second = 5;
    public static final int index52First = 52;
    public static final int index100Second = 100;
    public static final int index88Second = 88;
    public static final int index18Third = 18;
    public static final int index70Third = 70;
    public static final int index69First = 69;
    public static final int index89Second = 89;
    public static final int index5Third = 5;
    /**
     * index123 is the largest int constant in the class; no constant is negative, so every one is
     * a non-negative array position.
     */
    public static final int index123 = 123;
    public static final int index22Second = 22;
    public static final int index102Second = 102;
    public static final int index47First = 47;
    public static final int index22Third = 22;
    public static final int index73First = 73;
    public static final int index25Fourth = 25;
    public static final int index7Third = 7;
    public static final int index32Second = 32;
    public static final int index24Second = 24;
    public static final int index66First = 66;
    public static final int index2Sixth = 2;
    public static final int index119 = 119;
    public static final int index52Second = 52;
    public static final int index80Second = 80;
    public static final int index69Second = 69;
    public static final int index79Second = 79;
    public static final int index8First = 8;
    public static final int index78Second = 78;
    public static final int index6Third = 6;
    public static final int index83First = 83;
    public static final int index75First = 75;
    public static final int index99First = 99;
    public static final int index86Second = 86;
    public static final int index42Second = 42;
    public static final int index30Third = 30;
    public static final int index29First = 29;
    public static final int index8Second = 8;
    public static final int index3Fourth = 3;
    public static final int index13Second = 13;
    public static final int index1Fourth = 1;
    public static final int index13Third = 13;
    public static final int index82Second = 82;
    public static final int index93First = 93;
    public static final int index99Second = 99;
    public static final int index90Second = 90;
    public static final int index35First = 35;
    public static final int index49Second = 49;
    public static final int index68Third = 68;
    public static final int index0Third = 0;
    public static final int index75Second = 75;
    public static final int index56Second = 56;
    public static final int index111First = 111;
    public static final int index87First = 87;
    public static final int index27Second = 27;
    public static final int index33Second = 33;
    public static final int index105Second = 105;
    public static final int index67Third = 67;
    public static final int index17Second = 17;
    public static final int index50First = 50;
    public static final int index18Fourth = 18;
    public static final int index98Second = 98;
    public static final int index40Second = 40;
    public static final int index23Third = 23;
    public static final int index104Second = 104;
    public static final int index18Fifth = 18;
    public static final int index29Second = 29;
    public static final int index51First = 51;
    public static final int index81First = 81;
    public static final int index69Third = 69;
    public static final int index16Third = 16;
    public static final int index17Third = 17;
    public static final int index97Second = 97;
    public static final int index2Seventh = 2;
    public static final int index29Third = 29;
    public static final int index10Second = 10;
    public static final int index0Fourth = 0;
    public static final int index64Second = 64;
    public static final int index31First = 31;
    public static final int index6Fourth = 6;
    public static final int index106First = 106;
    public static final int index32Third = 32;
    public static final int index87Second = 87;
    public static final int index7Fourth = 7;
    public static final int index53First = 53;
    public static final int index54Third = 54;
    public static final int index81Second = 81;
    public static final int index1Fifth = 1;
    public static final int index3Fifth = 3;
    public static final int index6Fifth = 6;
    public static final int index82Third = 82;
    /**
     * index12 is the only constant holding 12, unlike its neighbours that come in repeated groups.
     */
    public static final int index12 = 12;
    public static final int index19Fourth = 19;
    public static final int index93Second = 93;
    public static final int index83Second = 83;
    public static final int index91First = 91;
    public static final int index1Sixth = 1;
    public static final int index7Fifth = 7;
    public static final int index64Third = 64;
    public static final int index20First = 20;
    public static final int index31Second = 31;
    public static final int index10Third = 10;
    public static final int index113First = 113;
    public static final int index76Second = 76;
    public static final int index17Fourth = 17;
    public static final int index24Third = 24;
    public static final int index3Sixth = 3;
    public static final int index6Sixth = 6;
    public static final int index73Second = 73;
    public static final int index31Third = 31;
    public static final int index56Third = 56;
    public static final int index48Second = 48;
    public static final int index71Third = 71;
    public static final int index94Second = 94;
    public static final int index4Seventh = 4;
    public static final int index66Second = 66;
    public static final int index109Second = 109;
    public static final int index1Seventh = 1;
    public static final int index67Fourth = 67;
    public static final int index8Third = 8;
    public static final int index2Eighth = 2;
    public static final int index1Eighth = 1;
    public static final int index92Second = 92;
    public static final int index0Fifth = 0;
    public static final int index0Sixth = 0;
    public static final int index78Third = 78;
    public static final int index1Ninth = 1;
    public static final int index64Fourth = 64;
    public static final int index24Fourth = 24;
    public static final int index3Seventh = 3;
    public static final int index0Seventh = 0;
    public static final int index21Second = 21;
    public static final int index17Fifth = 17;
    public static final int index55Third = 55;
    public static final int index9Second = 9;
    public static final int index72First = 72;
    public static final int index118 = 118;
    public static final int index84First = 84;
    public static final int index9Third = 9;
    public static final int index120 = 120;
    public static final int index66Third = 66;
    public static final int index8Fourth = 8;
    public static final int index80Third = 80;
    public static final int index114Second = 114;
    public static final int index38First = 38;
    public static final int index66Fourth = 66;
    public static final int index54Fourth = 54;
    public static final int index5Fourth = 5;
    public static final int index59Second = 59;
    public static final int index83Third = 83;
    public static final int index107Third = 107;
    public static final int index51Second = 51;
    public static final int index14Third = 14;
    public static final int index0Eighth = 0;
    public static final int index113Second = 113;
    public static final int index5Fifth = 5;
    public static final int index75Third = 75;
    public static final int index11Second = 11;
    public static final int index21Third = 21;
    public static final int index63First = 63;
    public static final int index61Third = 61;
    public static final int index44First = 44;
    public static final int index8Fifth = 8;
    public static final int index56Fourth = 56;
    public static final int index121 = 121;
    public static final int index39Second = 39;
    public static final int index117 = 117;
    public static final int index26Third = 26;
    public static final int index90Third = 90;
    public static final int index102Third = 102;
    public static final int index46First = 46;
    public static final int index0Ninth = 0;
    public static final int index58Second = 58;
    public static final int index6Seventh = 6;
    public static final int index33Third = 33;
    public static final int index44Second = 44;
    public static final int index98Third = 98;
    public static final int index19Fifth = 19;
    public static final int index20Second = 20;
    public static final int index4Eighth = 4;
    public static final int index35Second = 35;
    public static final int index60Fourth = 60;
    public static final int index57Third = 57;
    public static final int index72Second = 72;
    public static final int index22Fourth = 22;
    public static final int index1Tenth = 1;
    public static final int index55Fourth = 55;
    public static final int index58Third = 58;
    public static final int index110 = 110;
    public static final int index5Sixth = 5;
    public static final int index22Fifth = 22;
    public static final int index4Ninth = 4;
    public static final int index3Eighth = 3;
    public static final int index65Third = 65;
    public static final int index0Tenth = 0;
    public static final int index104Third = 104;
    public static final int index76Third = 76;
    public static final int index20Third = 20;
    public static final int index96Third = 96;
    public static final int index103First = 103;
    public static final int index95Second = 95;
    public static final int index85First = 85;
    public static final int index87Third = 87;
    public static final int index71Fourth = 71;
    public static final int index36 = 36;
    public static final int index92Third = 92;
    public static final int index34Third = 34;
    public static final int index101Second = 101;
    public static final int index74Third = 74;
    public static final int index53Second = 53;
    public static final int index46Second = 46;
    public static final int index97Third = 97;
    public static final int index7Sixth = 7;
    public static final int index0Eleventh = 0;
    public static final int index81Third = 81;
    public static final int index100Third = 100;
    public static final int index59Third = 59;
    public static final int index103Second = 103;
    public static final int index47Second = 47;
    public static final int index28Third = 28;
    public static final int index84Second = 84;
    public static final int index106Second = 106;
    public static final int index89Third = 89;
    public static final int index45Second = 45;
    public static final int index15Fourth = 15;
    public static final int index101Third = 101;
    public static final int index15Fifth = 15;
    public static final int index28Fourth = 28;
    public static final int index85Second = 85;
    public static final int index63Second = 63;
    public static final int index16Fourth = 16;
    public static final int index88Third = 88;
    public static final int index73Third = 73;
    public static final int index8Sixth = 8;
    public static final int index38Second = 38;
    public static final int index94Third = 94;
    public static final int index23Fourth = 23;
    public static final int index3Ninth = 3;
    public static final int index50Second = 50;
    public static final int index85Third = 85;
    public static final int index65Fourth = 65;
    public static final int index9Fourth = 9;
    public static final int index106Third = 106;
    public static final int index77Third = 77;
    public static final int index91Second = 91;
    public static final int index105Third = 105;
    public static final int index79Third = 79;
    public static final int index91Third = 91;
    public static final int index16Fifth = 16;
    public static final int index5Seventh = 5;
    public static final int index26Fourth = 26;
    public static final int index41Second = 41;
    public static final int index112Second = 112;
    public static final int index68Fourth = 68;
    public static final int index72Third = 72;
    public static final int index27Third = 27;
    public static final int index95Third = 95;
    public static final int index69Fourth = 69;
    public static final int index1Eleventh = 1;
    /**
     * The last int constant; the array fields follow, and none of them references these ints.
     */
    public static final int index111Second = 111;
    /**
     * Strict ascending order lets a binary search such as Arrays.binarySearch find any element,
     * and an element's position equals the number of smaller elements before it. This array has 29
     * elements at positions 0 to 28: 2130968691 at 0 and 2130969920 at 28, so indexes 29 and above
     * pass the end.
     */
    public static final int[] attrs2130968691First = {2130968691, 2130968698, 2130968699, 2130968953, 2130968954, 2130968955, 2130968956, 2130968957, 2130968958, 2130968999, 2130969030, 2130969034, 2130969065, 2130969188, 2130969196, 2130969202, 2130969203, 2130969207, 2130969227, 2130969249, 2130969374, 2130969546, 2130969600, 2130969607, 2130969608, 2130969760, 2130969764, 2130969906, 2130969920};
    /**
     * Four elements from the smaller band at positions 0 to 3;
     * Arrays.binarySearch(attrs16843161First, 16843850) returns 2, because two smaller values,
     * 16843161 and 16843849, precede it.
     */
    public static final int[] attrs16843161First = {16843161, 16843849, 16843850, 16843851};
    /**
     * The ascending rule puts the one smaller-band value first, ahead of three larger-band values,
     * so position 0 holds 16843033 and positions 1 to 3 hold the others.
     */
    public static final int[] attrs16843033 = {16843033, 2130969729, 2130969903, 2130969904};
    public static final int[] attrs16843074 = {16843074, 2130969897, 2130969898, 2130969899};
    public static final int[] attrs16842804First = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * Shares its first element 16842804 with attrs16842804First and attrs16842804Third, but the
     * rest differ, so one position reads different values in each; this one has 22 elements, and
     * position 1 holds 2130968685 here but 16843117 in attrs16842804First.
     */
    public static final int[] attrs16842804Second = {16842804, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689, 2130969046, 2130969047, 2130969048, 2130969049, 2130969051, 2130969052, 2130969053, 2130969054, 2130969071, 2130969129, 2130969165, 2130969174, 2130969275, 2130969355, 2130969816, 2130969871};
    /**
     * With 127 elements this is the longest array counted here, positions 0 to 126, so even
     * index123 falls inside it. Two smaller-band values come first, so 2130968579, the smallest
     * larger-band value, sits at position 2.
     */
    public static final int[] attrs16842839 = {16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968615, 2130968660, 2130968661, 2130968662, 2130968663, 2130968683, 2130968755, 2130968774, 2130968775, 2130968776, 2130968777, 2130968778, 2130968787, 2130968788, 2130968814, 2130968825, 2130968881, 2130968882, 2130968883, 2130968885, 2130968886, 2130968887, 2130968888, 2130968913, 2130968915, 2130968937, 2130968968, 2130969027, 2130969028, 2130969029, 2130969036, 2130969041, 2130969058, 2130969059, 2130969062, 2130969063, 2130969064, 2130969202, 2130969220, 2130969358, 2130969359, 2130969360, 2130969361, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969573, 2130969574, 2130969575, 2130969599, 2130969601, 2130969615, 2130969617, 2130969618, 2130969619, 2130969644, 2130969645, 2130969646, 2130969647, 2130969708, 2130969709, 2130969772, 2130969839, 2130969841, 2130969842, 2130969843, 2130969845, 2130969846, 2130969847, 2130969848, 2130969859, 2130969860, 2130969923, 2130969924, 2130969926, 2130969927, 2130969964, 2130969978, 2130969979, 2130969980, 2130969981, 2130969982, 2130969983, 2130969984, 2130969985, 2130969986, 2130969987};
    /**
     * A single element, so only position 0 is valid; the other one-element arrays are
     * attrs16842931First, attrs16843071, attrs2130969740, attrs16843161Second, attrs2130969022 and
     * attrs2130968945.
     */
    public static final int[] attrs2130968664 = {2130968664};
    public static final int[] attrs2130968799 = {2130968799, 2130968800, 2130968801, 2130968802, 2130968803, 2130968804, 2130968805, 2130968806, 2130968807, 2130968808};
    public static final int[] attrs16843173First = {16843173, 16843551, 16844359, 2130968665, 2130969271};
    public static final int[] attrs16843015 = {16843015, 2130968779, 2130968789, 2130968790};
    public static final int[] attrs16842931First = {16842931};
    /**
     * attrs16842948First through attrs16842948Fifth all begin with 16842948 and overlap heavily,
     * but each adds or drops values, so positions drift between them. Here position 1 holds
     * 16842960, while in attrs16842948Second it holds 16842965, so a position taken from one of
     * these arrays cannot be used on another.
     */
    public static final int[] attrs16842948First = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968668, 2130968671, 2130968719, 2130968720, 2130968721, 2130968810, 2130968948, 2130968949, 2130969045, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969184, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969345, 2130969350, 2130969532, 2130969533, 2130969581, 2130969588, 2130969593, 2130969609, 2130969610, 2130969611, 2130969946, 2130969948, 2130969950, 2130969969};
    /**
     * Five values, 16842965 through 16842969, absent from attrs16842948First, shift later
     * elements: 16842972 sits at position 2 in attrs16842948First but at position 6 here.
     */
    public static final int[] attrs16842948Second = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968719, 2130968720, 2130968721, 2130968810, 2130968849, 2130968850, 2130968851, 2130968852, 2130968853, 2130968945, 2130968948, 2130968949, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969184, 2130969279, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969345, 2130969346, 2130969350};
    public static final int[] attrs2130969620 = {2130969620, 2130969621, 2130969622, 2130969623};
    public static final int[] attrs2130968951 = {2130968951, 2130969592};
    /**
     * Unlike attrs16842948First, this array lacks 2130968949 right after 2130968948, so 2130969045
     * comes one position earlier here; it also holds 2130969534, which attrs16842948First does
     * not.
     */
    public static final int[] attrs16842948Third = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968668, 2130968671, 2130968719, 2130968720, 2130968721, 2130968810, 2130968948, 2130969045, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969184, 2130969287, 2130969288, 2130969289, 2130969293, 2130969297, 2130969298, 2130969299, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969316, 2130969321, 2130969322, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969345, 2130969350, 2130969532, 2130969533, 2130969534, 2130969581, 2130969588, 2130969593, 2130969609, 2130969610, 2130969611, 2130969946, 2130969948, 2130969950, 2130969969};
    /**
     * 16843189 and 16843190 follow 16843072 here, pushing 16843551 two positions later than in
     * attrs16842948First: position 15 here against 13 there.
     */
    public static final int[] attrs16842948Fourth = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968668, 2130968671, 2130968719, 2130968720, 2130968721, 2130968810, 2130968944, 2130968948, 2130968949, 2130969025, 2130969045, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969184, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969329, 2130969330, 2130969331, 2130969332, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969345, 2130969350, 2130969532, 2130969533, 2130969581, 2130969588, 2130969593, 2130969611, 2130969948, 2130969950};
    /**
     * The larger-band value 2130968681 comes first, and every later element is larger, from
     * 2130968993 up to 2130969464; eleven elements in all.
     */
    public static final int[] attrs2130968681 = {2130968681, 2130968993, 2130968994, 2130968995, 2130968996, 2130968997, 2130968998, 2130969000, 2130969001, 2130969002, 2130969464};
    public static final int[] attrs2130968677 = {2130968677, 2130968678, 2130968718, 2130968880, 2130969050, 2130969180, 2130969707, 2130969882};
    public static final int[] attrs2130969166 = {2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172};
    public static final int[] attrs16844082 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969164, 2130969173, 2130969174, 2130969175, 2130969955};
    public static final int[] attrs16843071 = {16843071};
    public static final int[] attrs16843165 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] attrs16843173Second = {16843173, 16844052};
    public static final int[] attrs2130968667 = {2130968667, 2130968751, 2130968773, 2130968967, 2130968989, 2130969221, 2130969222, 2130969223, 2130969225, 2130969564, 2130969633, 2130969634, 2130969635, 2130969971};
    /**
     * 19 elements: ten consecutive smaller-band values from 16843551 to 16843560 fill positions 0
     * to 9, then 16843770 and 16843840 take 10 and 11.
     */
    public static final int[] attrs16843551First = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968992, 2130969179, 2130969532, 2130969534, 2130969946, 2130969948, 2130969950};
    /**
     * This array and attrs16843551Third both have 21 elements and agree up to position 15; they
     * differ only in the tail, so position 16 holds 2130969973 here but 2130969972 in
     * attrs16843551Third.
     */
    public static final int[] attrs16843551Second = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968992, 2130969179, 2130969532, 2130969534, 2130969948, 2130969950, 2130969973, 2130969974, 2130969975, 2130969976, 2130969977};
    /**
     * These zero-length arrays are separate objects: emptyAttrsFirst == emptyAttrsSecond is false,
     * although Arrays.equals returns true. With length 0 a loop over one runs zero times, and any
     * indexed read throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] emptyAttrsSecond = new int[0];
    public static final int[] emptyAttrsThird = new int[0];
    public static final int[] emptyAttrsFourth = new int[0];
    /**
     * Twelve larger-band elements; 2130968992 also appears in each attrs16843551 array, but at
     * position 10 there and at position 0 here.
     */
    public static final int[] attrs2130968992 = {2130968992, 2130969045, 2130969179, 2130969268, 2130969534, 2130969581, 2130969583, 2130969584, 2130969585, 2130969586, 2130969696, 2130969948};
    public static final int[] attrs16843551Third = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968992, 2130969179, 2130969532, 2130969534, 2130969948, 2130969950, 2130969972, 2130969973, 2130969974, 2130969975, 2130969976};
    /**
     * Static fields initialize in the order they are written, but no initializer in this class
     * reads another field, so placing emptyAttrsFirst after the other empty arrays does not change
     * any value.
     */
    public static final int[] emptyAttrsFirst = new int[0];
    /**
     * Thirteen elements starting at 2130969179; the three values 2130969534 to 2130969536 sit
     * together at positions 1 to 3.
     */
    public static final int[] attrs2130969179 = {2130969179, 2130969534, 2130969535, 2130969536, 2130969556, 2130969558, 2130969559, 2130969952, 2130969953, 2130969954, 2130969966, 2130969967, 2130969968};
    /**
     * Only nine smaller-band values begin this array, fewer than in the other attrs16842948
     * arrays, so its first larger-band value, 2130968719, is at position 9.
     */
    public static final int[] attrs16842948Fifth = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968719, 2130968720, 2130968721, 2130968810, 2130968948, 2130968949, 2130969184, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969345, 2130969350, 2130969449, 2130969453, 2130969466, 2130969470};
    public static final int[] attrs16842927First = {16842927, 16842948, 16843046, 16843047, 16843048, 2130969034, 2130969039, 2130969460, 2130969667};
    /**
     * Extends the single element of attrs16842931First with three more, so position 0 holds
     * 16842931 in both, and only this array has positions 1 to 3.
     */
    public static final int[] attrs16842931Second = {16842931, 16842996, 16842997, 16843137};
    public static final int[] attrs16843436 = {16843436, 16843437};
    public static final int[] attrs16842766 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    /**
     * 23 elements: thirteen smaller-band values at positions 0 to 12, then ten larger-band values,
     * the first of them, 2130968592, at position 13.
     */
    public static final int[] attrs16842754 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968666, 2130968952, 2130969213, 2130969214, 2130969554, 2130969665, 2130969929};
    public static final int[] attrs16842926 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969605, 2130969754};
    public static final int[] attrs2130969471 = {2130969471, 2130969472, 2130969473, 2130969474, 2130969475, 2130969476};
    public static final int[] attrs2130968668 = {2130968668, 2130968671, 2130969045, 2130969531, 2130969533, 2130969581, 2130969609, 2130969610, 2130969611, 2130969948};
    /**
     * Shares its first two elements, 2130968691 and 2130968698, with attrs2130968691First, but
     * position 2 holds 2130968867 here and 2130968699 there.
     */
    public static final int[] attrs2130968691Second = {2130968691, 2130968698, 2130968867, 2130969188, 2130969764, 2130969920};
    public static final int[] attrs2130969521 = {2130969521, 2130969522, 2130969523, 2130969524, 2130969525, 2130969526, 2130969527, 2130969528};
    public static final int[] attrs2130969557 = {2130969557, 2130969560};
    /**
     * This array, attrs16842901Second and attrs16842901Third all start 16842901, 16842902,
     * 16842903; at position 3 they split, holding 16842904 here and in attrs16842901Second but
     * 16843087 in attrs16842901Third.
     */
    public static final int[] attrs16842901First = {16842901, 16842902, 16842903, 16842904, 16842927, 16843087, 16843108, 16843692, 16844085, 2130968752, 2130968753, 2130969636, 2130969854, 2130969855, 2130969856, 2130969857, 2130969858, 2130969872, 2130969873, 2130969874, 2130969875, 2130969877, 2130969878, 2130969879, 2130969880};
    public static final int[] attrs2130968674 = {2130968674, 2130968991, 2130969279, 2130969492, 2130969532, 2130969669};
    public static final int[] attrs2130969017 = {2130969017, 2130969280};
    public static final int[] attrs2130969812 = {2130969812, 2130969813, 2130969814};
    public static final int[] attrs2130968855 = {2130968855, 2130969810};
    public static final int[] attrs2130968682 = {2130968682, 2130969042, 2130969043, 2130969044, 2130969354, 2130969445, 2130969452, 2130969537, 2130969549, 2130969562, 2130969632, 2130969711, 2130969712, 2130969713, 2130969714, 2130969715, 2130969931, 2130969932, 2130969933};
    public static final int[] attrs16843126 = {16843126, 16843465, 2130969563};
    public static final int[] attrs2130969740 = {2130969740};
    public static final int[] attrs2130969096 = {2130969096, 2130969233};
    public static final int[] attrs16842972 = {16842972, 16843551, 2130969321, 2130969532, 2130969969};
    public static final int[] attrs2130969565 = {2130969565, 2130969571};
    public static final int[] attrs16842804Third = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968669, 2130968670, 2130968684, 2130968860, 2130968942, 2130969020, 2130969182, 2130969187, 2130969195, 2130969215, 2130969278, 2130969612, 2130969613, 2130969641, 2130969642, 2130969643, 2130969759, 2130969768, 2130969959, 2130969970};
    public static final int[] attrs16842930 = {16842930, 16843126, 16843131, 16843362, 2130969600};
    public static final int[] attrs16842960Second = {16842960, 2130968950};
    /**
     * Holds exactly the same six values in the same order as attrs16843036First, yet the two
     * fields name distinct objects, so == between them is false and writing one element would not
     * change the other.
     */
    public static final int[] attrs16843036Second = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] attrs16843161Second = {16843161};
    public static final int[] attrs2130969022 = {2130969022};
    public static final int[] attrs16843044 = {16843044, 16843045, 16843074, 2130969670, 2130969710, 2130969770, 2130969771, 2130969773, 2130969891, 2130969892, 2130969893, 2130969934, 2130969944, 2130969945};
    public static final int[] attrs16842901Second = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969165, 2130969174, 2130969816, 2130969871};
    public static final int[] attrs16842994 = {16842994, 2130968782, 2130968785, 2130969362, 2130969363, 2130969538, 2130969671, 2130969692};
    public static final int[] attrs16842901Third = {16842901, 16842902, 16842903, 16843087, 16843105, 16843106, 16843107, 16843108, 16843692, 2130968752, 2130968753, 2130969862, 2130969872, 2130969873};
    /**
     * Thirty elements: two smaller-band values at positions 0 and 1, then 28 larger-band values
     * starting with 2130968780 at position 2.
     */
    public static final int[] attrs16842927Second = {16842927, 16843072, 2130968780, 2130968868, 2130968869, 2130968953, 2130968954, 2130968955, 2130968956, 2130968957, 2130968958, 2130969374, 2130969376, 2130969447, 2130969461, 2130969543, 2130969544, 2130969600, 2130969760, 2130969762, 2130969763, 2130969906, 2130969910, 2130969911, 2130969912, 2130969913, 2130969914, 2130969915, 2130969917, 2130969918};
    public static final int[] attrs16843552 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969946};
    public static final int[] attrs16842960Third = {16842960, 2130968690, 2130968946, 2130968947, 2130969060, 2130969280, 2130969529, 2130969581, 2130969731, 2130969947, 2130969949};
    public static final int[] attrs2130968950 = {2130968950, 2130969625, 2130969626, 2130969627, 2130969628};
    public static final int[] attrs16842752 = {16842752, 16842970, 2130969567, 2130969570, 2130969881};
    public static final int[] attrs16842964 = {16842964, 2130968700, 2130968701};
    public static final int[] attrs16842960Fourth = {16842960, 16842994, 16842995};
    /**
     * Fifteen elements: one smaller-band value at position 0, then 2130968576 and 2130968577, the
     * smallest larger-band values in the class, at positions 1 and 2.
     */
    public static final int[] attrs16842960Fifth = {16842960, 2130968576, 2130968577, 2130968854, 2130969060, 2130969216, 2130969217, 2130969529, 2130969534, 2130969561, 2130969581, 2130969650, 2130969947, 2130969956, 2130969965};
    public static final int[] attrs2130968945 = {2130968945};
    public static final int[] attrs16843036First = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * final fixes only which array the field names; elements stay writable, and every reader
     * shares this one object, so a write at any position would be seen by all readers. It has two
     * elements: 16842960 at position 0 and 16843161 at position 1.
     */
    public static final int[] attrs16842960First = {16842960, 16843161};

    /**
     * Being private and never called inside the class, this constructor lets no instance exist, so
     * the fields are reached only statically.
     */
    private R$styleable() {
    }
}
