/*
 * Holds two kinds of public constants for styled-attribute lookups: int arrays whose entries are
 * attribute resource identifiers, and small int index constants that name positions inside such
 * arrays. Their shapes match the Android API, where an int[] of attribute ids goes to
 * obtainStyledAttributes and the returned TypedArray is read by position. An index therefore only
 * means something together with the one array it was generated for. Nothing is computed at run
 * time: every field is set once when the class loads, and the only method is a private
 * constructor.
 */
package com.google.android.material;

/**
 * Declared as a top-level class whose own name contains a dollar sign, not as a class nested
 * inside some class R, so Java source refers to it by that full name. Being final with only a
 * private constructor, it cannot be subclassed or instantiated from outside, and all access is
 * static.
 */
public final class R$styleable {
   /**
    * The scalar fields from here to the first array are index constants. Each value is a position
    * in an array, not a resource id, and across the whole list the values run from 0 to 71. As
    * static final ints set from literals they are compile-time constants, so javac copies their
    * values into every class that reads them. Editing a value here has no effect on callers
    * already compiled until those are rebuilt as well.
    */
   public static final int A1TzTEPsy4jN6ZvfDNGWr = 6;
   /**
    * Many names share a value, such as 0 here and on many later lines. Equal values say nothing
    * about which array a constant belongs to, so constants must not be swapped because their
    * numbers match. Index 0 picks the first entry of a non-empty array; against a length-0 array
    * even 0 is out of range.
    */
   public static final int AOOHGTEcyzQsfPFn = 0;
   public static final int AWw1bG8Xlo = 1;
   public static final int AekJGnl1EgSou7s6vBu3 = 4;
   public static final int AfhCoeqObPa = 14;
   public static final int Agym8MtKR4nog3oIfZsyH6hh = 9;
   public static final int AhyDLpQ2MOMdf5iW2INvB = 14;
   public static final int AyBS1F1RbN49h = 3;
   public static final int BOOmQLN1qe2nyV0UGou3U14 = 4;
   public static final int BT82eIRUm0c = 9;
   /**
    * An index of 51 is only usable with an array of at least 52 entries. Most arrays below are far
    * shorter; the one-entry arrays kD7E4dAEG0z5NmiGsdf7ySz7vu1 and nfZII4rYVZQRqEY6o accept
    * nothing but 0.
    */
   public static final int BW6EPswg7c9CJFJl8AO9 = 51;
   public static final int Bh3trWO6ecUX = 2;
   public static final int BpIYyQKVcwe = 27;
   public static final int Bq7Sl8JzUlGrRf8U2teq = 0;
   public static final int BuYTKGDcAiavy = 4;
   public static final int C0rBZnDTjcn8XOQAbjo8eT2fj = 8;
   public static final int CKRWpQQiGla = 23;
   public static final int CQ2swPwmX9QvK4OYEyK = 3;
   public static final int Chnq6bcUtC5VasZiqIr = 24;
   public static final int CjmAPbYVLorUOuw49WldyuX8 = 9;
   public static final int CjzVfysUUXA72a4TxaZ = 1;
   public static final int CoYWtCW4x2yLpY4p = 26;
   public static final int Cp4bpW93mHmFflsZxrt1j4Rkv = 18;
   /**
    * 62 is the smallest value above 59 in this list; no constant here holds 60 or 61, so the set
    * of index values has a gap near its top.
    */
   public static final int CpFmtE4fNNW5x = 62;
   public static final int CpHiTvYW0IjnVDbVfpeUR = 3;
   public static final int CpRoFt5MDlgn77SNTLvfAEPn1D = 21;
   public static final int D0x68jCYem = 8;
   public static final int D29yrh5xZkqXETJMd9KyAOm = 4;
   public static final int DAW2uVxNVbtm1cYpXSvxUzgIZS5c = 21;
   public static final int DCGlpvqu5bZ1gFY5xG7CGGg41 = 8;
   public static final int DNztpaUFSVVVMRZkUmmO = 2;
   public static final int DRUOUBZPNGiLlL = 66;
   public static final int E4rnnB4DeTL6h9UEyF4bFJkwB = 0;
   public static final int EA3gXw0i3Ogjl00d6 = 1;
   public static final int EjTgx23P2Z = 7;
   public static final int F0PiiOTMUxMR3i6T11 = 6;
   public static final int FHjBJY776Qn3S2Bf8Gj5 = 38;
   public static final int FTDLt5h0nbk0xOaxLzP = 47;
   public static final int G1TG1XkhPp4xwL6abXGiUBFWFMTQ = 0;
   public static final int GJ9E11Wzjxh1wnMhbBsHf84P7i6 = 1;
   public static final int GVn85V6Jriv0H4SGjdy = 23;
   public static final int GgeVtr8BKT4KXNybfxU0is0gVMu0 = 0;
   public static final int GoIAktBdmEFY2goiY05fOd6 = 15;
   public static final int GrnTWvmZXFWuL9Cw = 11;
   public static final int GuHDrzOI1ucD = 9;
   public static final int H2uTKHDy1Vlc9jyfTJnJ = 32;
   public static final int H3hvA8vUPX1vVs0uuCKqSP34 = 36;
   public static final int HE2VK2JM3JIlD4pG504gIgEKg1Vhr = 29;
   public static final int Hn1fTm0oJQR4YEnaFtWnqd9 = 1;
   public static final int HnTZpiqcdho66yyx6qxqOA3HF = 0;
   public static final int HsNHNHp5iBj0z6NKF3PAEkyx8zR = 6;
   public static final int I02YDxarLBQ4ossGJ3 = 8;
   public static final int IJYqkGFTfzAwDqEssa2cHjvGsp9q5 = 0;
   public static final int IPOHAnJnZJqckAV8na1 = 31;
   public static final int Ip0lV72hDMjERIn1hbIsoL9zy = 1;
   public static final int Isbbiziivr = 9;
   public static final int J0wJ1zBt4tWCiUI5EPpreERMpkCv = 2;
   public static final int JJO8OqbOI6C = 0;
   public static final int JL7PkhrH5xxq = 13;
   public static final int Jfh5xaBDwtmgncp = 2;
   public static final int JuNstopeKwHkYNa3oPJTdZOJ = 2;
   public static final int JwGJ4s00pgwttUh1fZC0OYXY = 7;
   public static final int K1MFKZg9hda2UVbO = 22;
   public static final int K44eZy2Ku7UVsMvwCkssUHvWGGlE = 17;
   public static final int KGheylBIDlsL = 8;
   public static final int KcmeSIEbrT08r = 2;
   public static final int KeZ5DgZoGXqTtJ5N = 21;
   public static final int Km09KNNiZ8odXFKjEx19pAOgqW = 27;
   public static final int KnPqKJ5xSMBkFDi = 5;
   public static final int LANoB9WZQR5J2JPHTFDKuxc = 41;
   public static final int LBd3Hu4SPF = 12;
   public static final int LSCWWrt9rPuQDXgOpC = 0;
   public static final int LUV0XlPLqpCDmyHGL = 2;
   public static final int Lhalr4HM02R2YQ8qTb = 5;
   public static final int M8a20i496lqJlkARcpGUxnLXS = 9;
   public static final int MFldAvlZK5Yl21fsnoUpo = 7;
   public static final int MJlVfficCCARaFPt4SGy3NrRqZk = 16;
   public static final int Mj7QUh3bNlvbeCw7ZyF = 18;
   public static final int MvKkuvjFAtqp5B6QkpnbjcILELD0k = 0;
   public static final int N0PHejENRBo8IuTtkswb = 13;
   public static final int N2rBvGMM2OwIH8UB = 59;
   public static final int NkVtxu5MrkT2H4ZM = 20;
   public static final int NvT1hSPWl0N7 = 44;
   public static final int Nw0oXDL2MtytL4CUJtZdo2PBrZJE = 28;
   public static final int O31QnRDrQXA7U = 37;
   public static final int OLoZrHH7jO0rfDcHXvhJ = 5;
   public static final int OcF0Se4qlaCDQVl4RYKQysVuH8 = 0;
   public static final int OvuyyRmcPsPusNJxm9HfA8EE = 4;
   public static final int OxwXn3X1B4OWt8AKFYHY = 48;
   public static final int P5XNbZs1OpNdGMwID = 30;
   public static final int P8OsvfdnUdkirSUB = 1;
   public static final int P9ZsEJn00rZXmDiJG = 19;
   public static final int P9eC8bJ6YWP1lXaltL = 20;
   public static final int PBArFhwPdMUlmLLxxrZLkvD = 2;
   public static final int PS14w2TogB1 = 7;
   public static final int PtuqgC3MpdYHdqcpc2 = 5;
   public static final int PvLJzuQhjimxZPWPRdbn6 = 56;
   public static final int Q2tuf1udl986SZie7KSxd1z = 7;
   public static final int Q5cgl4L9MVLPp8PdguD = 19;
   public static final int Q8SqispZ82pIMU3rwMz9sw = 2;
   public static final int Q9q4m2uFsESASBFnVqdTrKI8LKSG = 49;
   public static final int QMdWWdlpvGfvoaPvC = 2;
   public static final int QPQyTKDii83Ec = 12;
   public static final int QW2CnaAjm5NnWLdMu9nEw = 23;
   public static final int QiNSMWHh4dY = 39;
   public static final int R5kA79106T4TDC7 = 3;
   public static final int RObhIcB1goUsCDftji7q23 = 34;
   public static final int RT26JN0BlNys1uqGXWRjkoM = 6;
   public static final int RUBOLgiAbpJ5K = 0;
   public static final int RWV0UUIIeelrS1Q4daP01w0xQgU9 = 5;
   public static final int Rh4kSdQ9kHj1sn = 1;
   public static final int RtuTJhEiz7lHAcLdjQos2BBP5pPaE = 14;
   public static final int S5PQ3QujCf3R7OzPWXH = 13;
   public static final int SDpp89GoIR = 6;
   public static final int SL2M9cFJfA = 0;
   public static final int SOdVXVCyC7L3 = 37;
   public static final int Slk22BofpI = 7;
   public static final int SqR4xo1X2LtdwwPHBa1AKv8d = 6;
   public static final int Sv7I44kVK2epUueXx = 9;
   public static final int TjhhVRNaHTrrtW6eoYRhc27n0a3 = 18;
   public static final int TpKWjpSJLnscqZrwUh98VHli = 8;
   public static final int Tu4afODFCUClQ = 10;
   public static final int U0ZnqySYSarUNxk4KPMXEJcu = 10;
   public static final int UOYavXV5PsjW = 33;
   public static final int UOipu9wODRudowmGwwc5E89Bxais = 11;
   public static final int Uh3PNGkBCHjV7gSQKtnt = 24;
   public static final int V0SdQCqqpQw2hTVH0G = 4;
   public static final int V5yZR5SKrOKenChXQrLo72 = 3;
   public static final int VH9KJ0kHEnakKHML1 = 19;
   public static final int VMezQZ2S5FMpxMaqT = 16;
   public static final int VOJhqgZnizCW = 5;
   public static final int VOYTYwTwZhOTHiu5 = 1;
   /**
    * 69 belongs to the three highest indices in the list, together with 70 in gL4PriHhs93 and 71
    * in cEZ7bC3JxQTHDtFA9eAkKBg. Only the longest arrays in this class can hold positions this
    * large.
    */
   public static final int VQXs80ybJmwRQEuv = 69;
   public static final int VRaTg5wi9AYHa7fhz7 = 3;
   public static final int VYeGIbPexP4hzCncbSrcXgGLldS = 21;
   public static final int VaLkleTr7i0 = 5;
   public static final int VeevuojmsdgesYtrjmQj4h = 0;
   public static final int WfI3ZvrfmS2Ui1DrS80 = 2;
   public static final int WspwPe5V9PK7JZrGj = 10;
   public static final int WvtkfMaSSc = 20;
   public static final int Wx7TWSd0Mvyw0i86Ce1P9 = 3;
   public static final int X4S8K9quB3ahSC00rG7tZFO = 1;
   public static final int XD9jPZhotO48rUMZ5zDhHvd = 12;
   public static final int XyRkhCazjYUrwodTRwx8BxWzy = 15;
   public static final int XzJCKEAZD7fER6CAHirPu98DIME = 2;
   public static final int Y120kgwpEbuZS3aJBGG9kV = 6;
   public static final int Y65L25kRd2zFHWaapYTfspTeOt = 0;
   public static final int Y913uYsBFbPkM4Skf5ByN3jN = 5;
   public static final int YIleHTsoDooRRMAOVQvd = 1;
   public static final int YVZkIg4H8HL7Nk = 10;
   public static final int YalJHOqloMhGjR9Z9 = 11;
   public static final int YbXAgGJC34r1GcHuF = 10;
   public static final int Yj1rcqXP0GL56AXDK4PCo = 4;
   public static final int Ym4BFuObri = 15;
   public static final int ZDGNUnfotH276h0a3Q64rF = 16;
   public static final int ZOss0mTtIuBZFTiLObUvBjtFNLzL = 2;
   public static final int ZSlohoCgjtolf = 11;
   public static final int ZiDg3fJoZBMY9 = 2;
   public static final int aAKgMp2BK4PuUazrUohXRu9gZe = 0;
   public static final int aJT7T2NHw322yARl9y25T7yyGeyBS = 33;
   public static final int aPFnwBVNaqWNlwwQDEDbpvmh = 2;
   public static final int aUQoquTXuhM56nPFwoctkb6 = 2;
   public static final int aZ3Thkwn9ox64z1UL0 = 14;
   public static final int arMf2w8W4xHreRne = 36;
   public static final int ayEtwehIQYRY9BqpeSn = 7;
   public static final int bCQnNBhaMJF = 0;
   public static final int bQHJmMSugdwL = 40;
   public static final int bRvt3esUo0RG = 9;
   public static final int bTrIxa79jOAIVBNTabS7KSauc = 1;
   public static final int bUylMjZwmGlPldUQVId = 11;
   public static final int bY5xHKlPae8YfvvduFGUHLiwVTq = 0;
   public static final int bc5Cgy8Rna9MBhxVg = 30;
   public static final int bk803Edlmylcv = 4;
   public static final int bxo5cIxLVqt6 = 4;
   public static final int c1HZD9SwfsI = 1;
   /**
    * 71 is the largest index in the list. It addresses the last slot of a 72-entry array or an
    * inner slot of a longer one, and a direct read with it on a shorter array throws
    * ArrayIndexOutOfBoundsException.
    */
   public static final int cEZ7bC3JxQTHDtFA9eAkKBg = 71;
   public static final int cHlqARpi7r7Tgr9zhGbpr = 2;
   public static final int cMhUFWqXJS = 35;
   public static final int cXsFXUJgxGuPN = 1;
   public static final int carsFLmnLbXTdyHm2I1WgaD7NB = 1;
   public static final int csQW81NwvQr = 6;
   public static final int dCutJmIZpjqtQnftax5Bj = 12;
   public static final int dTRcP5n2nlgjqk7baDH67J1hns = 8;
   public static final int dZcZASEU4YyLXQygZlCS9qNCVuVqM = 68;
   public static final int duuoUzxoyqGWPbDAhWnoDCxr = 8;
   public static final int eRtDmByqNdST = 28;
   public static final int ecxqyR2QeGvUpVt66H = 20;
   public static final int eiPCCnXPi8 = 17;
   public static final int ekmPgd3lSq = 5;
   public static final int etCfchKoWylCX8 = 13;
   public static final int ezMwI4WSGFr8k8OiTWSQwjbm9s = 1;
   public static final int f736Sfj57yKPfhKT = 3;
   public static final int fJCKvIDw6zTakt0bLNu = 2;
   public static final int fLAOoFWP2TiELimIcpoVxZi1r1a9a = 0;
   public static final int fakHSE0Ld2VS2RIRj2SMi = 7;
   public static final int fm3GWktUsKh = 25;
   public static final int fnWtsSHMYq1ckIntOOOSe5u4jKd = 0;
   public static final int ftbq7tHy7bL9eo = 6;
   public static final int fwMy8DbX4S4s3Pvw8R2Yxm1bu6ExT = 25;
   public static final int gGi9ZrxPK25wCJOGtXXByU67yPqgh = 1;
   public static final int gL4PriHhs93 = 70;
   public static final int gRNGMw5uevC3qtGwEuaHDOgQ2V = 3;
   public static final int gYoEpSUO5l5Qp90OOhMRLHH7lG = 45;
   public static final int h2hawOP8ybHnsc7kSH = 0;
   public static final int h8iT2ehi03e3y7hCXUjDOP = 46;
   public static final int hHYN2xmvC3EfsH2hzePzDClZe8hk = 57;
   public static final int hM0VF71OkgOSIksha = 3;
   public static final int hWFUx7wfbaMw4gEJg6fTczQ = 53;
   public static final int hdUTPsaBXFfC9hAR = 67;
   public static final int hnG7eFOkNuhXAiufLbo3 = 14;
   public static final int i9BIJmZkomYM4bnzv = 3;
   public static final int iKsqAUokS4a7 = 14;
   public static final int iLTLRiCnIRpHhRiNJR1h2ht = 4;
   public static final int iLhwrUBNVI = 2;
   public static final int iOcbhNaVeSn = 32;
   public static final int idw84lFlyoZ1v1gDqJyZb7 = 0;
   public static final int ieLA5GZ1uWYhI0 = 43;
   public static final int iebBh8a5ZZZfMHE1kE = 34;
   public static final int ifZH8Q7RiJPoZYYFgm026E38 = 21;
   public static final int igO9NMKEefDDx2ZgU6BfDoUp = 9;
   public static final int ixpiNMkeRJLi15NdxPM = 29;
   public static final int jCuSbyjq7K1c9ErAMdVHMxUD = 1;
   public static final int jZVJaeK3tC2Ul6VONmZ = 0;
   public static final int jiOVz9MYz9yhsMs8HPa9 = 6;
   public static final int jl04adcxnwEuTlL = 39;
   public static final int jloCKxQ0ufLpxeL = 3;
   public static final int jprFjBAfoaIWNvTvpQpiQDvn6pd = 2;
   public static final int jvj5x3yPiMbQcDY6jFm4Ht6eHxOI = 12;
   public static final int k0h27zUaT3zwiZ = 10;
   public static final int k26UbzRfCMhYf2vWhd5FuVTECibb = 7;
   public static final int k4DNHOfSw45b = 2;
   public static final int kVCVW3mLX0M = 8;
   public static final int kWpQFKEiMji9HoT = 0;
   public static final int kfkhW1MX2FivwJN = 1;
   public static final int kqZVcPFyi3ff6TTHj7v60lLd8Ok = 8;
   public static final int kz5gZ3sn4kAJtQRh6WShj = 5;
   public static final int l8BN5DER5ih1pqe47WnDRzNy = 3;
   public static final int l8yRtQMZQO = 42;
   public static final int lI3mWo2yu3DfeJBq5PL0YU8 = 35;
   public static final int lIOH46nHvE1YUT8CSVIvAgHnU = 4;
   public static final int lw2y8pkr61be0L4xlt4PG = 31;
   public static final int mrU8lam4eTDn2tb = 19;
   public static final int mvqx6CHC2Koa = 9;
   public static final int n9Kafp0HhhoBDAyb9HCF6PQLZWj3 = 0;
   public static final int nP0LAFddevFZoL3cVRjKe = 0;
   public static final int nV4IMD36YFsKsRBvVcD2tiDNmS9H = 40;
   public static final int nWXatfLZA9lDpX1LLWvY0 = 0;
   public static final int nkr6pawYJaFzTbbAFkhJIcBy = 1;
   public static final int nwpDR6ERabUPjxgJLHr19tUruN = 19;
   public static final int oBMdm3NaYlpK2 = 7;
   public static final int oR0hspRpEGGk2UGHhcVZ5640b = 1;
   public static final int oR8IdfX0VXbQuo5pgrlcL3AP = 0;
   public static final int opH9VFoycmxA2 = 52;
   public static final int orzdXQaMuu0nQW12L3Ic9 = 15;
   public static final int pLVO9r7LRFrEcDogDFi = 58;
   public static final int pTvOy8TFnn4MFWKPYUW = 64;
   public static final int q5l4oAhDseL9NTf = 4;
   public static final int qO3OzsOJbUNDd = 2;
   public static final int qkK8SwlOOdAKPhnDP0ZtgAE1K = 9;
   public static final int qqX7Fr2C2zBtpQq1CquqDuMbS = 1;
   public static final int qwpmOyMUEA220wowucItslM86 = 20;
   public static final int qyRQIv0NLcZ245ciXQ = 2;
   public static final int r3BpDsAnXhswkeilnV0kbev1kp3i = 13;
   public static final int rGJJqpGerEi7tmc8 = 3;
   public static final int rJHQzQmMXCOQo2vcLITaBHm = 15;
   public static final int rLuNvRxuzlhWPS0rC = 1;
   public static final int rMjqoWy1FaNOHgyJhPNy = 1;
   public static final int ri0aRGdF0Cbk5jmphUoynIPAZd = 6;
   public static final int rrZze3pDeWMRrxTMh4qA = 1;
   public static final int sLaLxPaIy65MIshbt0 = 11;
   public static final int sqbDyobWswcW = 6;
   public static final int syaR7q5iaa2wRUoE2Rye7KAH3QzDb = 4;
   public static final int t17ldqmivXs0Wnkv3bC3BlgPNZ = 12;
   public static final int tEqLzylcHMlT2DOvNc = 5;
   public static final int tLI53E3TcoHIR5M063xU = 16;
   public static final int tNxCc1Ogxv = 41;
   public static final int u9wmkQclaz7DIk9CY8CQKvNqd6S = 17;
   public static final int uMDaXZSCu5se7Xm7nSjAHsexEUF = 8;
   public static final int uOneGd0HbTIAujgJxHmK1wgZUxdfF = 0;
   public static final int uPywpYjOGBJDI8hw = 1;
   public static final int uQsmKpO663QNm88WjNknLPb3CF5iP = 3;
   public static final int uTbyShyG0uW = 22;
   public static final int uUud1plRyfpHdhZPC = 55;
   public static final int udUE7eGNxj = 8;
   public static final int uhC6sIMLLRPfTUv7izI = 4;
   public static final int utDQXEAVLLVbDF2vXPVU = 18;
   public static final int uu9S4oSmwgzyjqpr2XbD8n3J = 0;
   public static final int v47xdyRsbFT3TXZGa = 6;
   public static final int v4E3lgtZvUX8wuj = 1;
   public static final int v55kssJYilAh = 7;
   public static final int vHyXk27UhDU8VkUQ = 5;
   public static final int vReU49FcoTmYGdw = 17;
   public static final int vU8xngOGnAfZNWTCnJa7mfNZqX0j = 3;
   public static final int vjKeBTiTKr0du = 13;
   public static final int vq986s51eI9bXUtuUYbT79vzH0qEX = 10;
   public static final int wCazydDMzv = 9;
   public static final int wDS1hwNjkvY = 4;
   public static final int wW6DJR3hq0qh7lkGehOpZz = 3;
   public static final int woiZ6qx7PIuuXdjn3BWcjdVM = 10;
   public static final int wyYXu0U9XUI2 = 3;
   public static final int xAmEIPksYz = 4;
   public static final int xQQpFvCMNAFYP = 54;
   public static final int xQyTMJwvp3JUd = 63;
   public static final int xXzQ3JhlSoYdSyVsmUPSlq0DW = 1;
   public static final int xdrDfHMN7n4NKQghCNy = 65;
   public static final int y0CkHqNdlJYBrhbbYtj5 = 0;
   public static final int y9wM62XHjWjVGYmfSj0e = 7;
   public static final int yB0nvIR6iu = 16;
   public static final int yttIYm9zplDCSjU0mONiI83m2AcUh = 12;
   public static final int yyOXvbYKHi5ndpTD8WdqXUiF = 2;
   public static final int zhCHe2zzEWbPKzJNtc7ruA = 26;
   public static final int zhzIfcBN6pZ5gTzhd0DTVBcz = 50;
   /**
    * Unlike the index constants, arrays are not compile-time constants, so every reader shares
    * this one array object. Only the reference is final, so a write such as
    * flIlF4ZzuSWFx2x5mmnNfknqjaV6[0] = x would change what all readers see. Its 29 entries rise
    * strictly from left to right, with valid indices 0 through 28. It holds the run 2130968953 to
    * 2130968958, which LnwCFkos2age4e1ABlgQ also contains.
    */
   public static final int[] flIlF4ZzuSWFx2x5mmnNfknqjaV6 = new int[]{2130968691, 2130968698, 2130968699, 2130968953, 2130968954, 2130968955, 2130968956, 2130968957, 2130968958, 2130968999, 2130969030, 2130969034, 2130969065, 2130969188, 2130969196, 2130969202, 2130969203, 2130969207, 2130969227, 2130969249, 2130969374, 2130969546, 2130969600, 2130969607, 2130969608, 2130969760, 2130969764, 2130969906, 2130969920};
   /**
    * One entry, so only index 0 fits. The same value also opens F0sEbrOKTqktuNY8a, yAwkvYx5O6 and
    * vF6aa3moZcE, sitting at position 0 in each.
    */
   public static final int[] kD7E4dAEG0z5NmiGsdf7ySz7vu1 = new int[]{16842931};
   /**
    * Its single value 16843071 is also position 0 of cIoBdRgChbawrkSWyUnkEdO, but position 11 of
    * KNoEoQoo7LoHsly8kMXhI7. A value shared between arrays does not share its index.
    */
   public static final int[] nfZII4rYVZQRqEY6o = new int[]{16843071};
   /**
    * Empty, so a direct read at any index throws. It is a separate object from the other empty
    * array, B04zeRRXMLQWsura9tHpxTBJtNZ6e, so comparing the two with == gives false although
    * Arrays.equals gives true.
    */
   public static final int[] oaSuMstew3s6a2uCeU3VH = new int[0];
   /**
    * Six entries. All but 2130968867 also occur in flIlF4ZzuSWFx2x5mmnNfknqjaV6, at other
    * positions: 2130969188 is index 3 here and index 13 there.
    */
   public static final int[] DVnaUXoNcHabGxSZ14dplIl = new int[]{2130968691, 2130968698, 2130968867, 2130969188, 2130969764, 2130969920};
   public static final int[] bteNsqsMfQ = new int[]{2130969096, 2130969233};
   /**
    * One value from the smaller 1684… group comes first, followed by seven from the 2130… group,
    * which keeps the entries in ascending order; valid indices are 0 to 7.
    */
   public static final int[] rs1RVHiwf3JwX = new int[]{16842994, 2130968782, 2130968785, 2130969362, 2130969363, 2130969538, 2130969671, 2130969692};
   /**
    * Its six entries match DtK7C2Fwugvgjjk1q7YFaBqX exactly and in the same order, yet the two are
    * distinct objects. An index reads the same value from either, for example index 4 gives
    * 16843532 in both.
    */
   public static final int[] RzRhF8bIGOQBYfTaa96Gt = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
   /**
    * 16843161 is index 1 here, index 0 of M5ussp4qLEABEs, and the only entry of crtv5jE5BNw9.
    */
   public static final int[] ysvVhg7nA51x3 = new int[]{16842960, 16843161};
   public static final int[] M5ussp4qLEABEs = new int[]{16843161, 16843849, 16843850, 16843851};
   /**
    * Nine entries, indices 0 to 8. 2130969065 sits at index 3 here but at index 0 of
    * CfyOsdFZf00qVKcgKE and index 1 of y3yTRD5H1XlKOgTgmpz.
    */
   public static final int[] XtJEtOiP7T = new int[]{16842964, 16843919, 16844096, 2130969065, 2130969097, 2130969351, 2130969352, 2130969353, 2130969750};
   public static final int[] klnCaK0wQQFh4wh4fEpk0 = new int[]{2130969741, 2130969742, 2130969746, 2130969747};
   /**
    * Three consecutive values, 2130969347 to 2130969349, at indices 0 to 2.
    */
   public static final int[] yjNORue8KRxE = new int[]{2130969347, 2130969348, 2130969349};
   /**
    * Length 0, like oaSuMstew3s6a2uCeU3VH, so none of the index constants can be used against it.
    */
   public static final int[] B04zeRRXMLQWsura9tHpxTBJtNZ6e = new int[0];
   public static final int[] YC16WtwlTTzilRRat6t2xYOyg0g9 = new int[]{16843033, 2130969729, 2130969903, 2130969904};
   /**
    * 16843074 is index 0 here and index 2 of ujDk0nl3xlyZo. The three values after it are
    * consecutive, 2130969897 to 2130969899.
    */
   public static final int[] RjP7fbePoxHlZ = new int[]{16843074, 2130969897, 2130969898, 2130969899};
   /**
    * All seven entries come from the smaller 1684… group, with the run 16843117 to 16843120 at
    * indices 1 to 4.
    */
   public static final int[] poCVw8K6WPBW2wt88OLgdqAx = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
   /**
    * Opens with 16842804, which also opens dIIfwimeufqwvLSiwmMII, DiiCQhlXvyGuP73W0A,
    * cOdzE16vqEqNH1mBZ, t7Tg6nRjSQLLy9DocR7cML, Ncc4qjmmT183nm9 and bRnHFjaak1z5ddLdIYe. Every
    * 2130… entry of C36B5nSmZxo00rdwfLKWhB (2130969165, 2130969174, 2130969816, 2130969871) also
    * appears here.
    */
   public static final int[] nOjVOwW38cV1OE9ksKS7xReozDEMh = new int[]{16842804, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689, 2130969046, 2130969047, 2130969048, 2130969049, 2130969051, 2130969052, 2130969053, 2130969054, 2130969071, 2130969129, 2130969165, 2130969174, 2130969275, 2130969355, 2130969816, 2130969871};
   /**
    * Well over a hundred entries, so every index constant, 0 to 71, falls inside it. The run from
    * 2130968579 to 2130968591 stops, 2130968592 is absent, and the values resume at 2130968593.
    * Its two smaller leading values keep the whole array in ascending order.
    */
   public static final int[] fz2vhMdc74gKNnp1mhzKmLFLtN0 = new int[]{16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968615, 2130968660, 2130968661, 2130968662, 2130968663, 2130968683, 2130968755, 2130968774, 2130968775, 2130968776, 2130968777, 2130968778, 2130968787, 2130968788, 2130968814, 2130968825, 2130968881, 2130968882, 2130968883, 2130968885, 2130968886, 2130968887, 2130968888, 2130968913, 2130968915, 2130968937, 2130968968, 2130969027, 2130969028, 2130969029, 2130969036, 2130969041, 2130969058, 2130969059, 2130969062, 2130969063, 2130969064, 2130969202, 2130969220, 2130969358, 2130969359, 2130969360, 2130969361, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969573, 2130969574, 2130969575, 2130969599, 2130969601, 2130969615, 2130969617, 2130969618, 2130969619, 2130969644, 2130969645, 2130969646, 2130969647, 2130969708, 2130969709, 2130969772, 2130969839, 2130969841, 2130969842, 2130969843, 2130969845, 2130969846, 2130969847, 2130969848, 2130969859, 2130969860, 2130969923, 2130969924, 2130969926, 2130969927, 2130969964, 2130969978, 2130969979, 2130969980, 2130969981, 2130969982, 2130969983, 2130969984, 2130969985, 2130969986, 2130969987};
   /**
    * After 2130968692 comes the run 2130968702 to 2130968706; 2130968707 is absent, and the run
    * resumes from 2130968708 to 2130968716.
    */
   public static final int[] IlG7Z9t0X9Tkh5H = new int[]{2130968692, 2130968702, 2130968703, 2130968704, 2130968705, 2130968706, 2130968708, 2130968709, 2130968710, 2130968711, 2130968712, 2130968713, 2130968714, 2130968715, 2130968716, 2130969204, 2130969205, 2130969448, 2130969553, 2130969555, 2130969962, 2130969963};
   public static final int[] IV5KRMkDE1CNM = new int[]{16843065, 2130969193, 2130969228, 2130969467, 2130969664, 2130969666, 2130969935, 2130969938, 2130969943};
   /**
    * Holds the seven consecutive values 2130969115 to 2130969121 at indices 4 to 10. It also holds
    * 2130969566, 2130969568 and 2130969569, which recur in LIpjehQQYZ2Vozpn9o7We and
    * oEtZVSkGuDHhVqwdXAQWcEeDIp3.
    */
   public static final int[] eJq9EvpFI7uAoLVL6hPXIkiWbq6uZ = new int[]{2130968620, 2130968700, 2130969065, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969197, 2130969462, 2130969545, 2130969566, 2130969568, 2130969569, 2130969629};
   /**
    * 16843072 is index 0 here and index 1 of cIoBdRgChbawrkSWyUnkEdO.
    */
   public static final int[] HmcNfDfWVzra = new int[]{16843072, 2130968943, 2130969243};
   /**
    * Contains all seven entries of oEtZVSkGuDHhVqwdXAQWcEeDIp3, but shifted: 2130969397 is index 0
    * there and index 14 here. In the run 2130968724 to 2130968733, 2130968729 is skipped; that
    * value is the sole entry of tgpE3TkFKvc8sY1Mk9skHgSbr.
    */
   public static final int[] LIpjehQQYZ2Vozpn9o7We = new int[]{16843039, 16843040, 16843840, 2130968700, 2130968724, 2130968725, 2130968726, 2130968727, 2130968728, 2130968730, 2130968731, 2130968732, 2130968733, 2130969181, 2130969397, 2130969398, 2130969399, 2130969566, 2130969568, 2130969569, 2130969572, 2130969651, 2130969659, 2130969663};
   /**
    * Single entry, readable only at index 0.
    */
   public static final int[] xAOHt36l6ZF = new int[]{2130968664};
   public static final int[] ADoO7zLWpFKEBFnEKWOFNxJeNSgp = new int[]{2130969614, 2130969662};
   /**
    * Shares 2130968959, 2130968960, 2130968962, 2130968963 and 2130968965 with
    * kMo0rfisYaULn83xRKtnRkFDk, but lacks 2130968961 and 2130968964. So 2130968962 is index 10
    * here and index 3 there.
    */
   public static final int[] cIoBdRgChbawrkSWyUnkEdO = new int[]{16843071, 16843072, 2130968791, 2130968792, 2130968793, 2130968795, 2130968796, 2130968797, 2130968959, 2130968960, 2130968962, 2130968963, 2130968965};
   public static final int[] JAQwZTKOBzGoNq = new int[]{16843016, 2130968811, 2130968812, 2130968813};
   /**
    * Seven values from the smaller group open the array, then mostly consecutive runs from
    * 2130968817 to 2130968866 follow, which keeps it in ascending order.
    */
   public static final int[] dIIfwimeufqwvLSiwmMII = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968817, 2130968818, 2130968822, 2130968823, 2130968826, 2130968827, 2130968828, 2130968830, 2130968831, 2130968832, 2130968833, 2130968834, 2130968835, 2130968836, 2130968841, 2130968842, 2130968843, 2130968845, 2130968860, 2130968861, 2130968862, 2130968863, 2130968864, 2130968865, 2130968866, 2130969083, 2130969194, 2130969208, 2130969212, 2130969631, 2130969651, 2130969659, 2130969668, 2130969861, 2130969876};
   /**
    * 2130969648 and 2130969694 also appear in E6FAquDP2myiSALLxxL2k, where they are the last two
    * of four entries.
    */
   public static final int[] UNHAH2MgBEoecJ = new int[]{2130968816, 2130968837, 2130968838, 2130968839, 2130969648, 2130969693, 2130969694};
   public static final int[] hTNgAzBYy0ywzr = new int[]{2130969229, 2130969231, 2130969232};
   public static final int[] qb6POWyyeatyfsZPcYG21L = new int[]{2130968856, 2130968859};
   /**
    * 2130969428 is index 1 here and the only entry of qYXRLp3Na4CsGi4SwLvpdG9Rk.
    */
   public static final int[] IZjZ92Y5WVozSb17D8tzhVIpZX = new int[]{2130968857, 2130969428, 2130969649};
   /**
    * 2130969906 here is also index 27 of flIlF4ZzuSWFx2x5mmnNfknqjaV6, the second-to-last slot
    * there.
    */
   public static final int[] RmNupT6UnZAlbsZVoMT = new int[]{2130968871, 2130968872, 2130968873, 2130968966, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969114, 2130969176, 2130969451, 2130969638, 2130969640, 2130969751, 2130969906, 2130969908, 2130969909, 2130969916, 2130969919, 2130969922};
   public static final int[] LKaNW1B3DEQUX7 = new int[]{2130969285, 2130969286};
   /**
    * 16843173 is index 0 here and in q0Pq0bxSwuikQbp, but index 2 in rgPkMnKF2BwemAdQg6UfDAA6L.
    */
   public static final int[] Sit8RXO57jg = new int[]{16843173, 16843551, 16844359, 2130968665, 2130969271};
   /**
    * 2130968789 is index 2 here but index 5 of WO8xLMnSkDQMezlW1c0S8TtTfu0, which inserts
    * 2130968781, 2130968783 and 2130968784 between the same neighbours.
    */
   public static final int[] GAtlasXWx82UBdLuH9zGq6kBtF = new int[]{16843015, 2130968779, 2130968789, 2130968790};
   /**
    * Very close to oDcQcdzh4QSplWlO0F98tPcd, but not equal. That array inserts 16843189 and
    * 16843190 after index 12, so 16843551 is index 13 here and index 15 there, and some later
    * entries differ as well. Positions must not be reused between these two.
    */
   public static final int[] KNoEoQoo7LoHsly8kMXhI7 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968668, 2130968671, 2130968719, 2130968720, 2130968721, 2130968810, 2130968948, 2130968949, 2130969045, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969184, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969345, 2130969350, 2130969532, 2130969533, 2130969581, 2130969588, 2130969593, 2130969609, 2130969610, 2130969611, 2130969946, 2130969948, 2130969950, 2130969969};
   /**
    * Another long array in the same style. It adds values such as 16843699, 16843700, 16844091 and
    * 16844092, and it includes the long run starting at 2130969287 that several neighbouring
    * arrays share.
    */
   public static final int[] ydGozvZr2j6LtfUUHJXEkR3sauqaO = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968719, 2130968720, 2130968721, 2130968810, 2130968849, 2130968850, 2130968851, 2130968852, 2130968853, 2130968945, 2130968948, 2130968949, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969184, 2130969279, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969345, 2130969346, 2130969350};
   public static final int[] snSCSaigNCG0oyAagwYett = new int[]{2130968951, 2130969592};
   /**
    * Compared with KNoEoQoo7LoHsly8kMXhI7 it adds 16843189, 16843190, 2130968944 and 2130969025.
    * It lacks 2130969305, 2130969328, 2130969609, 2130969610, 2130969946 and 2130969969, so the
    * offsets between the two arrays change along their length.
    */
   public static final int[] oDcQcdzh4QSplWlO0F98tPcd = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968668, 2130968671, 2130968719, 2130968720, 2130968721, 2130968810, 2130968944, 2130968948, 2130968949, 2130969025, 2130969045, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969184, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969329, 2130969330, 2130969331, 2130969332, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969345, 2130969350, 2130969532, 2130969533, 2130969581, 2130969588, 2130969593, 2130969611, 2130969948, 2130969950};
   public static final int[] sJE18oujr8vpV2tZznSJYypDlz = new int[]{2130969270, 2130969749};
   public static final int[] F0sEbrOKTqktuNY8a = new int[]{16842931, 2130969282, 2130969283, 2130969284, 2130969333, 2130969343, 2130969344};
   /**
    * The run 2130968993 to 2130968998 is followed directly by 2130969000. 2130968999 is absent
    * here, though flIlF4ZzuSWFx2x5mmnNfknqjaV6 contains it.
    */
   public static final int[] vXS70kIhRkBwDdTLkXqf = new int[]{2130968681, 2130968993, 2130968994, 2130968995, 2130968996, 2130968997, 2130968998, 2130969000, 2130969001, 2130969002, 2130969464};
   public static final int[] lNN3aJh7Di8WwdlgmjeJ2Kbx = new int[]{2130968677, 2130968678, 2130968718, 2130968880, 2130969050, 2130969180, 2130969707, 2130969882};
   /**
    * Single entry 2130969065, a value that also occurs in many larger arrays, including
    * y3yTRD5H1XlKOgTgmpz, gVMfxYAD3FF and FVqpFFgVXX.
    */
   public static final int[] CfyOsdFZf00qVKcgKE = new int[]{2130969065};
   public static final int[] y3yTRD5H1XlKOgTgmpz = new int[]{2130968870, 2130969065, 2130969107, 2130969108, 2130969194, 2130969668, 2130969672};
   /**
    * Two consecutive values. Its first, 2130968722, is the only entry of nFR1nigvfJMYD4QSJYiXdMA,
    * so index 0 reads the same value from both arrays, while index 1 exists only here.
    */
   public static final int[] FBgudQWPivVqcFIoU = new int[]{2130968722, 2130968723};
   /**
    * Opens with 16842766, as do E6FAquDP2myiSALLxxL2k, XpIbowFCZTHGfvV4uHItG,
    * m0ea5guYotiFEOrA1z5ujV and Z3XheVbyFpXpQoD. In EXOwFIqC2VL the same value is index 1.
    */
   public static final int[] LeoVCWKIpVhmq2Ct3FfPd9AH = new int[]{16842766, 2130968700, 2130968701, 2130968754, 2130969065, 2130969083, 2130969122, 2130969123, 2130969194, 2130969206, 2130969450, 2130969606, 2130969631, 2130969651, 2130969659, 2130969668, 2130969958};
   public static final int[] nFR1nigvfJMYD4QSJYiXdMA = new int[]{2130968722};
   public static final int[] JjdSZmGa6Tl0BExYDxOngZ7 = new int[]{2130969260, 2130969356};
   /**
    * Seven consecutive values, 2130969166 to 2130969172, at indices 0 to 6.
    */
   public static final int[] X8qwHIQkWD4x6r = new int[]{2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172};
   /**
    * Five values from the smaller group lead, then five from the larger, 2130969164 to 2130969955,
    * at indices 5 to 9.
    */
   public static final int[] YbkmrmZB7KSSEl2CIbo46 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969164, 2130969173, 2130969174, 2130969175, 2130969955};
   public static final int[] a8IeQmdh4NPnA = new int[]{16843017, 16843264, 2130969178};
   /**
    * 16842961 is index 2 here but index 1 in lEXX9VNRcgHyPLTwVOHjuPRWgSD, which omits 16842960.
    */
   public static final int[] pyv1UDJ0g8oQP4LAVdgxgUxS = new int[]{16842755, 16842960, 16842961};
   public static final int[] lEXX9VNRcgHyPLTwVOHjuPRWgSD = new int[]{16842755, 16842961};
   /**
    * Twelve entries, all from the smaller group, so valid indices are 0 to 11.
    */
   public static final int[] NhoDE5cxK8fraW5WI = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
   public static final int[] q0Pq0bxSwuikQbp = new int[]{16843173, 16844052};
   public static final int[] uLij9jiEShb = new int[]{2130968667, 2130968751, 2130968773, 2130968967, 2130968989, 2130969221, 2130969222, 2130969223, 2130969225, 2130969564, 2130969633, 2130969634, 2130969635, 2130969971};
   /**
    * Seven entries, every one also present in LIpjehQQYZ2Vozpn9o7We at indices 14 onward.
    */
   public static final int[] oEtZVSkGuDHhVqwdXAQWcEeDIp3 = new int[]{2130969397, 2130969398, 2130969399, 2130969566, 2130969568, 2130969569, 2130969572};
   /**
    * Extends the shape of PGOfpaZQ2NupOi2h4q2b with 16843552, 16843553 and 2130969946, which
    * shifts positions: 16843554 is index 3 here and index 1 there.
    */
   public static final int[] E4H8vm1fTnRD6moLZ5716 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968992, 2130969179, 2130969532, 2130969534, 2130969946, 2130969948, 2130969950};
   /**
    * Its first 16 entries equal those of hOeyn8237zCHvoNSUMxwPaIoQPv, and both arrays have 21
    * entries. The tails differ, so index 16 gives 2130969973 here and 2130969972 there.
    */
   public static final int[] PGOfpaZQ2NupOi2h4q2b = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968992, 2130969179, 2130969532, 2130969534, 2130969948, 2130969950, 2130969973, 2130969974, 2130969975, 2130969976, 2130969977};
   public static final int[] ktt9RkiZ41FS1pDQDJ9 = new int[]{2130968992, 2130969045, 2130969179, 2130969268, 2130969534, 2130969581, 2130969583, 2130969584, 2130969585, 2130969586, 2130969696, 2130969948};
   /**
    * Ends with the run 2130969972 to 2130969976, one lower than the tail of PGOfpaZQ2NupOi2h4q2b.
    */
   public static final int[] hOeyn8237zCHvoNSUMxwPaIoQPv = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968992, 2130969179, 2130969532, 2130969534, 2130969948, 2130969950, 2130969972, 2130969973, 2130969974, 2130969975, 2130969976};
   public static final int[] wDr0fvjOEFcxjB = new int[]{2130969179, 2130969534, 2130969535, 2130969536, 2130969556, 2130969558, 2130969559, 2130969952, 2130969953, 2130969954, 2130969966, 2130969967, 2130969968};
   /**
    * Opens with 16842948, like KNoEoQoo7LoHsly8kMXhI7, ydGozvZr2j6LtfUUHJXEkR3sauqaO,
    * oDcQcdzh4QSplWlO0F98tPcd and HRRhiEkCzvjlWk8. That value is index 1 in
    * g28yT4B3m5J588Pf3tlYEMWYgiVc and the sole entry of f2MCXHlqWnr8M.
    */
   public static final int[] ftEDdD1izx6adRMA4WsOCEYV2 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968719, 2130968720, 2130968721, 2130968810, 2130968948, 2130968949, 2130969184, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969345, 2130969350, 2130969449, 2130969453, 2130969466, 2130969470};
   public static final int[] g28yT4B3m5J588Pf3tlYEMWYgiVc = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130969034, 2130969039, 2130969460, 2130969667};
   public static final int[] yAwkvYx5O6 = new int[]{16842931, 16842996, 16842997, 16843137};
   public static final int[] yxEgC9D0mEAFgTlRSORT = new int[]{2130969226, 2130969230};
   public static final int[] FAtnn2nwqrjjbTwKpt4XM = new int[]{16843436, 16843437};
   /**
    * Four consecutive values, 2130968693 to 2130968696.
    */
   public static final int[] MJvmpuOusmsO = new int[]{2130968693, 2130968694, 2130968695, 2130968696};
   /**
    * Six consecutive values, 2130969400 to 2130969405, at indices 0 to 5.
    */
   public static final int[] oYl3cS2M7opnWvHSUfF = new int[]{2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405};
   public static final int[] Th6AdluPqrF9aAdx0cVvuBY7zKrYc = new int[]{16843296, 16843916, 2130969688, 2130969689, 2130969690, 2130969691};
   /**
    * Indices 1 to 4 hold 16843191 to 16843194, the same values that fill indices 0 to 3 of
    * qXhHTD3ajlELIH9CbArwiQEZoCA.
    */
   public static final int[] UaSz89KdHnVELWgwMK = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968700, 2130968701, 2130968977, 2130969065, 2130969207, 2130969209, 2130969210, 2130969211, 2130969213, 2130969214, 2130969631, 2130969651, 2130969659, 2130969752, 2130969753, 2130969921};
   public static final int[] E6FAquDP2myiSALLxxL2k = new int[]{16842766, 2130968815, 2130969648, 2130969694};
   /**
    * One leading value from the smaller group, then nine from the larger, ending with the
    * consecutive 2130969988 to 2130969990.
    */
   public static final int[] wPVmZgzR1fGfj8mKNS29nwb = new int[]{16843277, 2130969005, 2130969006, 2130969007, 2130969008, 2130969551, 2130969616, 2130969988, 2130969989, 2130969990};
   public static final int[] qXhHTD3ajlELIH9CbArwiQEZoCA = new int[]{16843191, 16843192, 16843193, 16843194, 2130969241, 2130969253, 2130969254, 2130969261, 2130969262, 2130969266};
   /**
    * Ends with 2130969752 and 2130969753, a pair that also sits adjacent in
    * UaSzVT89KdHnVELWgwMK-style arrays such as UaSz89KdHnVELWgwMK, kMo0rfisYaULn83xRKtnRkFDk and
    * DiiCQhlXvyGuP73W0A.
    */
   public static final int[] gJ9rPXdxBmD3ruU = new int[]{16843237, 2130968794, 2130968817, 2130968819, 2130968820, 2130968821, 2130968822, 2130969631, 2130969651, 2130969659, 2130969743, 2130969752, 2130969753};
   public static final int[] WO8xLMnSkDQMezlW1c0S8TtTfu0 = new int[]{16843015, 2130968779, 2130968781, 2130968783, 2130968784, 2130968789, 2130968809, 2130968824, 2130969085, 2130969092, 2130969960};
   public static final int[] Tzntbrqk9RO = new int[]{2130969744, 2130969745};
   /**
    * 2130969037 and 2130969038 are indices 1 and 2 here but indices 5 and 6 in vF6aa3moZcE.
    */
   public static final int[] CXLowi0sFrgXy4Dsn3CB08SgY = new int[]{2130969035, 2130969037, 2130969038, 2130969040, 2130969276};
   /**
    * Its second value, 2130969960, is the only entry of Q0RzDohPDweh0vpnBZ6A, so the same value is
    * index 1 here and index 0 there.
    */
   public static final int[] f9cATxhnM4o1TYc6h = new int[]{2130968789, 2130969960};
   /**
    * The pair 2130969651, 2130969659 recurs as adjacent entries in many larger arrays, such as
    * gJ9rPXdxBmD3ruU and zWj2GcSnHYTuZvHI; here it fills indices 0 and 1.
    */
   public static final int[] Gv3CaWGW23C = new int[]{2130969651, 2130969659};
   public static final int[] D5l7LmytSGW5GkpA = new int[]{2130969885, 2130969886, 2130969887, 2130969939, 2130969940, 2130969941};
   /**
    * Differs from bRnHFjaak1z5ddLdIYe only at index 0 (16843958 here, 16842804 there). Indices 1
    * and 2 give the same values in both.
    */
   public static final int[] LqKQ1vC050Aicb9o = new int[]{16843958, 16844159, 2130969355};
   public static final int[] bRnHFjaak1z5ddLdIYe = new int[]{16842804, 16844159, 2130969355};
   public static final int[] CHOnizpCwNwPqRNs8EbRvq = new int[]{2130968858, 2130969269};
   public static final int[] aJdS7Gxibaw6qNgm2 = new int[]{2130969375, 2130969377, 2130969545, 2130969761, 2130969907};
   public static final int[] XpIbowFCZTHGfvV4uHItG = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
   public static final int[] EXOwFIqC2VL = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968666, 2130968952, 2130969213, 2130969214, 2130969554, 2130969665, 2130969929};
   public static final int[] HOfM7yabkLQA = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969605, 2130969754};
   /**
    * Six consecutive values, 2130969471 to 2130969476.
    */
   public static final int[] hKbNVXrmGwIn4HWWTdy8Ax = new int[]{2130969471, 2130969472, 2130969473, 2130969474, 2130969475, 2130969476};
   public static final int[] UhUVeCdbQph0xwlXQte5JCm3 = new int[]{2130968668, 2130968671, 2130969045, 2130969531, 2130969533, 2130969581, 2130969609, 2130969610, 2130969611, 2130969948};
   public static final int[] isZS053iAsRqC1iicUZjnF = new int[]{2130969557, 2130969560};
   public static final int[] u3jKp5vejjYZzruEhyi = new int[]{2130968674, 2130968991, 2130969279, 2130969492, 2130969532, 2130969669};
   public static final int[] WRqn6YUW2gcKk = new int[]{2130969017, 2130969280};
   /**
    * Three consecutive values, 2130969812 to 2130969814.
    */
   public static final int[] VB9vahJRHSlZfaO35mBo4zm = new int[]{2130969812, 2130969813, 2130969814};
   public static final int[] rgPkMnKF2BwemAdQg6UfDAA6L = new int[]{16843093, 16843097, 16843173, 2130969396, 2130969651};
   public static final int[] gVMfxYAD3FF = new int[]{2130968700, 2130969065, 2130969239, 2130969240, 2130969245, 2130969246, 2130969250, 2130969251, 2130969252, 2130969264, 2130969265, 2130969266, 2130969274, 2130969461};
   public static final int[] D8MllzQlrlN6Fpxe17 = new int[]{2130969187, 2130969248, 2130969463, 2130969566, 2130969572};
   /**
    * A long array that starts with four values from the smaller group, so its first 2130… entry,
    * 2130968757, is at index 4.
    */
   public static final int[] vF6aa3moZcE = new int[]{16842931, 16842964, 16842973, 16843039, 2130968757, 2130969037, 2130969038, 2130969056, 2130969065, 2130969187, 2130969240, 2130969242, 2130969244, 2130969245, 2130969246, 2130969247, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969263, 2130969266, 2130969267, 2130969461, 2130969651, 2130969659, 2130969755, 2130969756, 2130969757, 2130969758, 2130969930};
   public static final int[] HInKIj13pSzjmFnhZcAQcHA1 = new int[]{2130968855, 2130969810};
   /**
    * Contains the consecutive run 2130969711 to 2130969715 and ends with 2130969931 to 2130969933.
    */
   public static final int[] OWnqSnz8J5e4FWN7ml2OBu8n9ekT7 = new int[]{2130968682, 2130969042, 2130969043, 2130969044, 2130969354, 2130969445, 2130969452, 2130969537, 2130969549, 2130969562, 2130969632, 2130969711, 2130969712, 2130969713, 2130969714, 2130969715, 2130969931, 2130969932, 2130969933};
   public static final int[] o5ufkmScIL3O = new int[]{16843126, 16843465, 2130969563};
   public static final int[] e6Y71jY4NKIgE7xp0C6A9sZCd = new int[]{2130969740};
   public static final int[] EG8s9QenR5drOC6BZwCzR5fOLL = new int[]{16842972, 16843551, 2130969321, 2130969532, 2130969969};
   public static final int[] qYXRLp3Na4CsGi4SwLvpdG9Rk = new int[]{2130969428};
   public static final int[] hPPgrQonBDvnB41XBWo = new int[]{2130969468, 2130969961};
   public static final int[] KG9zy6klxvD6aqKeYMpEd = new int[]{2130969565, 2130969571};
   public static final int[] HRRhiEkCzvjlWk8 = new int[]{16842948, 16842987, 16842993, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969281, 2130969630, 2130969706, 2130969730};
   public static final int[] tD44oansQoi = new int[]{2130969234};
   /**
    * Single entry 2130968729, a value that LIpjehQQYZ2Vozpn9o7We skips between 2130968728 and
    * 2130968730.
    */
   public static final int[] tgpE3TkFKvc8sY1Mk9skHgSbr = new int[]{2130968729};
   public static final int[] DiiCQhlXvyGuP73W0A = new int[]{16842804, 16843087, 16843088, 2130969018, 2130969021, 2130969065, 2130969177, 2130969195, 2130969545, 2130969752, 2130969753, 2130969905};
   public static final int[] cOdzE16vqEqNH1mBZ = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968669, 2130968670, 2130968684, 2130968860, 2130968942, 2130969020, 2130969182, 2130969187, 2130969195, 2130969215, 2130969278, 2130969612, 2130969613, 2130969641, 2130969642, 2130969643, 2130969759, 2130969768, 2130969959, 2130969970};
   /**
    * Ten values in two runs, 2130968972 to 2130968976 and 2130968978 to 2130968982, because
    * 2130968977 is absent. So index 5 gives 2130968978, not 2130968977.
    */
   public static final int[] fs7gjHAbERQVBbC0QyvR5R = new int[]{2130968972, 2130968973, 2130968974, 2130968975, 2130968976, 2130968978, 2130968979, 2130968980, 2130968981, 2130968982};
   /**
    * Holds the full run 2130968959 to 2130968965 at indices 0 to 6, followed by two adjacent
    * pairs, 2130969651 with 2130969659 and 2130969752 with 2130969753.
    */
   public static final int[] kMo0rfisYaULn83xRKtnRkFDk = new int[]{2130968959, 2130968960, 2130968961, 2130968962, 2130968963, 2130968964, 2130968965, 2130969651, 2130969659, 2130969752, 2130969753};
   /**
    * Indices 0 to 4 match LIpjehQQYZ2Vozpn9o7We exactly. Index 5 differs, 2130968970 here against
    * 2130968725 there.
    */
   public static final int[] zWj2GcSnHYTuZvHI = new int[]{16843039, 16843040, 16843840, 2130968700, 2130968724, 2130968970, 2130969651, 2130969659};
   public static final int[] m0ea5guYotiFEOrA1z5ujV = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969185, 2130969186, 2130969272, 2130969273, 2130969469, 2130969883, 2130969884, 2130969888, 2130969889, 2130969890, 2130969894, 2130969895, 2130969896, 2130969900, 2130969901, 2130969902, 2130969935, 2130969936, 2130969937, 2130969942};
   /**
    * Three consecutive values, 2130969703 to 2130969705.
    */
   public static final int[] K5ghYVpIxASmuD6leJSMxVdLKu = new int[]{2130969703, 2130969704, 2130969705};
   public static final int[] FVqpFFgVXX = new int[]{16843039, 2130968613, 2130968672, 2130968697, 2130968700, 2130968701, 2130969065, 2130969446, 2130969651, 2130969659};
   public static final int[] B7u3phV8Z4yrEja7t33gW = new int[]{16842930, 16843126, 16843131, 16843362, 2130969600};
   /**
    * 2130968950 is index 1 here and index 0 of w6SCMPG6z3Aen.
    */
   public static final int[] eLSdfytH17Ub1x0go1 = new int[]{16842960, 2130968950};
   /**
    * Same contents and order as RzRhF8bIGOQBYfTaa96Gt, but a separate array object, so writing
    * into one leaves the other unchanged.
    */
   public static final int[] DtK7C2Fwugvgjjk1q7YFaBqX = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
   public static final int[] crtv5jE5BNw9 = new int[]{16843161};
   public static final int[] VuVbMPR8vt = new int[]{2130969022};
   /**
    * 16843074 sits at index 2 here, after 16843044 and 16843045.
    */
   public static final int[] ujDk0nl3xlyZo = new int[]{16843044, 16843045, 16843074, 2130969670, 2130969710, 2130969770, 2130969771, 2130969773, 2130969891, 2130969892, 2130969893, 2130969934, 2130969944, 2130969945};
   public static final int[] Q0RzDohPDweh0vpnBZ6A = new int[]{2130969960};
   public static final int[] ef8a7ERfnfQQfOQFW5FmoXdFnpO7V = new int[]{16842754, 16842994, 16843087};
   /**
    * Every entry comes from the larger group. 2130969775 is absent between 2130969774 and
    * 2130969776, so the array is not one continuous run.
    */
   public static final int[] OzxmYsAtT59MKtVhYjcHEK = new int[]{2130969774, 2130969776, 2130969778, 2130969779, 2130969780, 2130969781, 2130969782, 2130969783, 2130969784, 2130969785, 2130969786, 2130969787, 2130969790, 2130969791, 2130969792, 2130969793, 2130969794, 2130969795, 2130969796, 2130969797, 2130969798, 2130969799, 2130969803, 2130969804, 2130969806, 2130969808, 2130969809};
   /**
    * Twelve values from the smaller group lead, so 2130969165 is index 12, followed by 2130969174,
    * 2130969816 and 2130969871 at indices 13 to 15.
    */
   public static final int[] C36B5nSmZxo00rdwfLKWhB = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969165, 2130969174, 2130969816, 2130969871};
   public static final int[] j5j9K4QlJGI3bRrIBYlN = new int[]{2130969866};
   /**
    * A long array opening with 16842766. It contains many consecutive runs, among them 2130968762
    * to 2130968772, and ends with 2130969765 to 2130969767.
    */
   public static final int[] Z3XheVbyFpXpQoD = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968762, 2130968763, 2130968764, 2130968765, 2130968766, 2130968767, 2130968768, 2130968769, 2130968770, 2130968771, 2130968772, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130968988, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969093, 2130969094, 2130969098, 2130969189, 2130969190, 2130969191, 2130969192, 2130969198, 2130969199, 2130969200, 2130969201, 2130969576, 2130969577, 2130969578, 2130969579, 2130969580, 2130969589, 2130969590, 2130969591, 2130969602, 2130969603, 2130969604, 2130969651, 2130969659, 2130969733, 2130969734, 2130969735, 2130969736, 2130969737, 2130969738, 2130969739, 2130969765, 2130969766, 2130969767};
   public static final int[] t7Tg6nRjSQLLy9DocR7cML = new int[]{16842804, 2130969081, 2130969082};
   /**
    * Contains 2130968953 to 2130968958, a run also present in flIlF4ZzuSWFx2x5mmnNfknqjaV6, but
    * here it starts at index 5 instead of 3.
    */
   public static final int[] LnwCFkos2age4e1ABlgQ = new int[]{16842927, 16843072, 2130968780, 2130968868, 2130968869, 2130968953, 2130968954, 2130968955, 2130968956, 2130968957, 2130968958, 2130969374, 2130969376, 2130969447, 2130969461, 2130969543, 2130969544, 2130969600, 2130969760, 2130969762, 2130969763, 2130969906, 2130969910, 2130969911, 2130969912, 2130969913, 2130969914, 2130969915, 2130969917, 2130969918};
   public static final int[] Ncc4qjmmT183nm9 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968700};
   /**
    * Twelve entries: 16843552 to 16843560, then 16843770, 16843840 and a single larger value,
    * 2130969946, at index 11.
    */
   public static final int[] gS636b9nq8YAFoOaZzkzdk = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969946};
   public static final int[] I8GihPUi18L9hrKNvA8yEWJOImu1H = new int[]{16842960, 2130968690, 2130968946, 2130968947, 2130969060, 2130969280, 2130969529, 2130969581, 2130969731, 2130969947, 2130969949};
   public static final int[] w6SCMPG6z3Aen = new int[]{2130968950, 2130969625, 2130969626, 2130969627, 2130969628};
   public static final int[] oBRC5TMZV8yMo = new int[]{16842752, 16842970, 2130969567, 2130969570, 2130969881};
   /**
    * 16842964 at index 0 is followed by the consecutive pair 2130968700 and 2130968701.
    */
   public static final int[] xm7ZKKpIouJd = new int[]{16842964, 2130968700, 2130968701};
   /**
    * Single entry 16842948, readable only at index 0.
    */
   public static final int[] f2MCXHlqWnr8M = new int[]{16842948};
   /**
    * Three entries, 16842960 followed by the consecutive pair 16842994 and 16842995.
    */
   public static final int[] dgHD3BNwDJA0z = new int[]{16842960, 16842994, 16842995};

   /**
    * The empty private constructor blocks instantiation from outside the class, so every field can
    * only be reached statically.
    */
   private R$styleable() {
   }
}
