/*
 * Defines named Core Foundation string encoding codes as shared constant instances of JNIWrapper's
 * unsigned 32-bit native integer, so an encoding can be passed as a native argument by name. The
 * constants fall into blocks by their high hex digits. Values below 0x100 are the Mac encodings,
 * and 0x2xx, 0x4xx, 0x5xx, 0x6xx, 0x8xx, 0x9xx, 0xAxx, 0xBxx and 0xCxx hold the ISO Latin, DOS,
 * Windows, national standard, ISO 2022, EUC, assorted, NextStep and EBCDIC names. Two constructors
 * let code wrap any other code or create a value without setting one.
 */
package com.teamdev.jxdesktop.macosx.corefoundation;

import com.jniwrapper.UInt32;

public class CFStringEncoding extends UInt32 {

    /**
     * Code zero opens the Mac block, which holds every value in this class below 0x100.
     */
    public static final CFStringEncoding MacRoman = new CFStringEncoding(0x0);

    /**
     * The Mac block mostly counts up by one from 0x1, but 0x8 is skipped between MacCyrillic (0x7)
     * and MacDevanagari (0x9), so a code cannot be worked out from a constant's position in the
     * list.
     */
    public static final CFStringEncoding MacJapanese = new CFStringEncoding(0x1);
    public static final CFStringEncoding MacChineseTrad = new CFStringEncoding(0x2);
    public static final CFStringEncoding MacKorean = new CFStringEncoding(0x3);
    public static final CFStringEncoding MacArabic = new CFStringEncoding(0x4);
    public static final CFStringEncoding MacHebrew = new CFStringEncoding(0x5);
    public static final CFStringEncoding MacGreek = new CFStringEncoding(0x6);
    public static final CFStringEncoding MacCyrillic = new CFStringEncoding(0x7);
    public static final CFStringEncoding MacDevanagari = new CFStringEncoding(0x9);
    public static final CFStringEncoding MacGurmukhi = new CFStringEncoding(0xa);
    public static final CFStringEncoding MacGujarati = new CFStringEncoding(0xb);
    public static final CFStringEncoding MacOriya = new CFStringEncoding(0xc);
    public static final CFStringEncoding MacBengali = new CFStringEncoding(0xd);
    public static final CFStringEncoding MacTamil = new CFStringEncoding(0xe);
    public static final CFStringEncoding MacTelugu = new CFStringEncoding(0xf);
    public static final CFStringEncoding MacKannada = new CFStringEncoding(0x10);
    public static final CFStringEncoding MacMalayalam = new CFStringEncoding(0x11);
    public static final CFStringEncoding MacSinhalese = new CFStringEncoding(0x12);
    public static final CFStringEncoding MacBurmese = new CFStringEncoding(0x13);
    public static final CFStringEncoding MacKhmer = new CFStringEncoding(0x14);
    public static final CFStringEncoding MacThai = new CFStringEncoding(0x15);
    public static final CFStringEncoding MacLaotian = new CFStringEncoding(0x16);
    public static final CFStringEncoding MacGeorgian = new CFStringEncoding(0x17);
    public static final CFStringEncoding MacArmenian = new CFStringEncoding(0x18);
    public static final CFStringEncoding MacChineseSimp = new CFStringEncoding(0x19);
    public static final CFStringEncoding MacTibetan = new CFStringEncoding(0x1a);
    public static final CFStringEncoding MacMongolian = new CFStringEncoding(0x1b);
    public static final CFStringEncoding MacEthiopic = new CFStringEncoding(0x1c);
    public static final CFStringEncoding MacCentralEurRoman = new CFStringEncoding(0x1d);
    public static final CFStringEncoding MacVietnamese = new CFStringEncoding(0x1e);
    public static final CFStringEncoding MacExtArabic = new CFStringEncoding(0x1f);
    /**
     * 0x20 is skipped as well: MacExtArabic is 0x1f and MacSymbol jumps to 0x21, then the run
     * continues without gaps to MacGaelic at 0x28.
     */
    public static final CFStringEncoding MacSymbol = new CFStringEncoding(0x21);
    public static final CFStringEncoding MacDingbats = new CFStringEncoding(0x22);
    public static final CFStringEncoding MacTurkish = new CFStringEncoding(0x23);
    public static final CFStringEncoding MacCroatian = new CFStringEncoding(0x24);
    public static final CFStringEncoding MacIcelandic = new CFStringEncoding(0x25);
    public static final CFStringEncoding MacRomanian = new CFStringEncoding(0x26);
    public static final CFStringEncoding MacCeltic = new CFStringEncoding(0x27);
    public static final CFStringEncoding MacGaelic = new CFStringEncoding(0x28);
    /**
     * The remaining Mac entries are scattered high values in the same block, up to MacHFS at 0xff,
     * the largest code that still fits in one byte; for example MacFarsi is 0x8c, decimal 140.
     */
    public static final CFStringEncoding MacFarsi = new CFStringEncoding(0x8c);
    public static final CFStringEncoding MacUkrainian = new CFStringEncoding(0x98);
    public static final CFStringEncoding MacInuit = new CFStringEncoding(0xec);
    public static final CFStringEncoding MacVT100 = new CFStringEncoding(0xfc);
    public static final CFStringEncoding MacHFS = new CFStringEncoding(0xff);

    /**
     * The ISO Latin block adds a low byte to 0x200: ISOLatin1 is 0x201, and ISOLatin10 is 0x210,
     * that is 512 plus 16, or 528.
     */
    public static final CFStringEncoding ISOLatin1 = new CFStringEncoding(0x201);
    public static final CFStringEncoding ISOLatin2 = new CFStringEncoding(0x202);
    public static final CFStringEncoding ISOLatin3 = new CFStringEncoding(0x203);
    public static final CFStringEncoding ISOLatin4 = new CFStringEncoding(0x204);
    public static final CFStringEncoding ISOLatinCyrillic = new CFStringEncoding(0x205);
    public static final CFStringEncoding ISOLatinArabic = new CFStringEncoding(0x206);
    public static final CFStringEncoding ISOLatinGreek = new CFStringEncoding(0x207);
    public static final CFStringEncoding ISOLatinHebrew = new CFStringEncoding(0x208);
    public static final CFStringEncoding ISOLatin5 = new CFStringEncoding(0x209);
    public static final CFStringEncoding ISOLatin6 = new CFStringEncoding(0x20a);
    public static final CFStringEncoding ISOLatinThai = new CFStringEncoding(0x20b);
    /**
     * 0x20c has no constant, so ISOLatin7 follows ISOLatinThai at 0x20b by two.
     */
    public static final CFStringEncoding ISOLatin7 = new CFStringEncoding(0x20d);
    public static final CFStringEncoding ISOLatin8 = new CFStringEncoding(0x20e);
    public static final CFStringEncoding ISOLatin9 = new CFStringEncoding(0x20f);
    public static final CFStringEncoding ISOLatin10 = new CFStringEncoding(0x210);

    /**
     * DOS codes sit in the 0x400 block, but the low byte is not a running index: DOSLatinUS is
     * 0x400, DOSGreek is 0x405, and the next subgroup restarts at 0x410.
     */
    public static final CFStringEncoding DOSLatinUS = new CFStringEncoding(0x400);
    public static final CFStringEncoding DOSGreek = new CFStringEncoding(0x405);
    public static final CFStringEncoding DOSBalticRim = new CFStringEncoding(0x406);
    public static final CFStringEncoding DOSLatin1 = new CFStringEncoding(0x410);
    public static final CFStringEncoding DOSGreek1 = new CFStringEncoding(0x411);
    public static final CFStringEncoding DOSLatin2 = new CFStringEncoding(0x412);
    public static final CFStringEncoding DOSCyrillic = new CFStringEncoding(0x413);
    public static final CFStringEncoding DOSTurkish = new CFStringEncoding(0x414);
    public static final CFStringEncoding DOSPortuguese = new CFStringEncoding(0x415);
    public static final CFStringEncoding DOSIcelandic = new CFStringEncoding(0x416);
    public static final CFStringEncoding DOSHebrew = new CFStringEncoding(0x417);
    public static final CFStringEncoding DOSCanadianFrench = new CFStringEncoding(0x418);
    public static final CFStringEncoding DOSArabic = new CFStringEncoding(0x419);
    public static final CFStringEncoding DOSNordic = new CFStringEncoding(0x41a);
    public static final CFStringEncoding DOSRussian = new CFStringEncoding(0x41b);
    public static final CFStringEncoding DOSGreek2 = new CFStringEncoding(0x41c);
    public static final CFStringEncoding DOSThai = new CFStringEncoding(0x41d);
    /**
     * The East Asian DOS entries start a third subgroup at 0x420, ending with DOSChineseTrad at
     * 0x423.
     */
    public static final CFStringEncoding DOSJapanese = new CFStringEncoding(0x420);
    public static final CFStringEncoding DOSChineseSimplif = new CFStringEncoding(0x421);
    public static final CFStringEncoding DOSKorean = new CFStringEncoding(0x422);
    public static final CFStringEncoding DOSChineseTrad = new CFStringEncoding(0x423);

    /**
     * Windows codes run from 0x500 to 0x508 with no gaps.
     */
    public static final CFStringEncoding WindowsLatin1 = new CFStringEncoding(0x500);
    public static final CFStringEncoding WindowsLatin2 = new CFStringEncoding(0x501);
    public static final CFStringEncoding WindowsCyrillic = new CFStringEncoding(0x502);
    public static final CFStringEncoding WindowsGreek = new CFStringEncoding(0x503);
    public static final CFStringEncoding WindowsLatin5 = new CFStringEncoding(0x504);
    public static final CFStringEncoding WindowsHebrew = new CFStringEncoding(0x505);
    public static final CFStringEncoding WindowsArabic = new CFStringEncoding(0x506);
    public static final CFStringEncoding WindowsBalticRim = new CFStringEncoding(0x507);
    public static final CFStringEncoding WindowsVietnamese = new CFStringEncoding(0x508);
    /**
     * WindowsKoreanJohab stands apart at 0x510, eight past WindowsVietnamese, so a check that
     * treats 0x500 to 0x508 as the whole Windows range would miss it.
     */
    public static final CFStringEncoding WindowsKoreanJohab = new CFStringEncoding(0x510);

    /**
     * The 0x600 block gives each national set its own sixteen-value subrange: JIS at 0x620, GB at
     * 0x630, KSC at 0x640 and CNS at 0x650.
     */
    public static final CFStringEncoding ASCII = new CFStringEncoding(0x600);
    public static final CFStringEncoding ANSEL = new CFStringEncoding(0x601);
    /**
     * The JIS entries use 0x620 to 0x624, then skip to 0x628 for the two Shift JIS X0213 variants.
     */
    public static final CFStringEncoding JIS_X0201_76 = new CFStringEncoding(0x620);
    public static final CFStringEncoding JIS_X0208_83 = new CFStringEncoding(0x621);
    public static final CFStringEncoding JIS_X0208_90 = new CFStringEncoding(0x622);
    public static final CFStringEncoding JIS_X0212_90 = new CFStringEncoding(0x623);
    public static final CFStringEncoding JIS_C6226_78 = new CFStringEncoding(0x624);
    public static final CFStringEncoding ShiftJIS_X0213_00 = new CFStringEncoding(0x628);
    public static final CFStringEncoding ShiftJIS_X0213_MenKuTen = new CFStringEncoding(0x629);
    public static final CFStringEncoding GB_2312_80 = new CFStringEncoding(0x630);
    public static final CFStringEncoding GBK_95 = new CFStringEncoding(0x631);
    public static final CFStringEncoding GB_18030_2000 = new CFStringEncoding(0x632);
    public static final CFStringEncoding KSC_5601_87 = new CFStringEncoding(0x640);
    public static final CFStringEncoding KSC_5601_92_Johab = new CFStringEncoding(0x641);
    /**
     * The CNS subrange starts at 0x651 rather than 0x650, so 0x650 itself has no constant.
     */
    public static final CFStringEncoding CNS_11643_92_P1 = new CFStringEncoding(0x651);
    public static final CFStringEncoding CNS_11643_92_P2 = new CFStringEncoding(0x652);
    public static final CFStringEncoding CNS_11643_92_P3 = new CFStringEncoding(0x653);
    /**
     * The ISO 2022 (0x8xx) and EUC (0x9xx) blocks reuse the low byte of the matching 0x600
     * subgroup: Japanese is 0x820 and 0x920, Chinese 0x830 and 0x930, Korean 0x840 and 0x940.
     */
    public static final CFStringEncoding ISO_2022_JP = new CFStringEncoding(0x820);
    public static final CFStringEncoding ISO_2022_JP_2 = new CFStringEncoding(0x821);
    /**
     * ISO_2022_JP_1 is 0x822 although it is declared after ISO_2022_JP_2 at 0x821, so declaration
     * order is not numeric order.
     */
    public static final CFStringEncoding ISO_2022_JP_1 = new CFStringEncoding(0x822);
    public static final CFStringEncoding ISO_2022_JP_3 = new CFStringEncoding(0x823);
    public static final CFStringEncoding ISO_2022_CN = new CFStringEncoding(0x830);
    public static final CFStringEncoding ISO_2022_CN_EXT = new CFStringEncoding(0x831);
    public static final CFStringEncoding ISO_2022_KR = new CFStringEncoding(0x840);
    public static final CFStringEncoding EUC_JP = new CFStringEncoding(0x920);
    public static final CFStringEncoding EUC_CN = new CFStringEncoding(0x930);
    public static final CFStringEncoding EUC_TW = new CFStringEncoding(0x931);
    public static final CFStringEncoding EUC_KR = new CFStringEncoding(0x940);
    /**
     * The 0xA00 block runs from 0xa01 to 0xa09 and mixes unrelated encodings; MacRomanLatin1
     * belongs here at 0xa04 even though its name starts like those of the Mac block.
     */
    public static final CFStringEncoding ShiftJIS = new CFStringEncoding(0xa01);
    public static final CFStringEncoding KOI8_R = new CFStringEncoding(0xa02);
    public static final CFStringEncoding Big5 = new CFStringEncoding(0xa03);
    public static final CFStringEncoding MacRomanLatin1 = new CFStringEncoding(0xa04);
    public static final CFStringEncoding HZ_GB_2312 = new CFStringEncoding(0xa05);
    public static final CFStringEncoding Big5_HKSCS_1999 = new CFStringEncoding(0xa06);
    public static final CFStringEncoding VISCII = new CFStringEncoding(0xa07);
    public static final CFStringEncoding KOI8_U = new CFStringEncoding(0xa08);
    public static final CFStringEncoding Big5_E = new CFStringEncoding(0xa09);

    public static final CFStringEncoding NextStepLatin = new CFStringEncoding(0xb01);
    public static final CFStringEncoding NextStepJapanese = new CFStringEncoding(0xb02);

    /**
     * EBCDIC codes take the 0xC00 block, the highest values defined here, with EBCDIC_CP037 at
     * 0xc02, decimal 3074.
     */
    public static final CFStringEncoding EBCDIC_US = new CFStringEncoding(0xc01);
    public static final CFStringEncoding EBCDIC_CP037 = new CFStringEncoding(0xc02);

    /**
     * Creates a value without setting a code, so it starts at whatever UInt32's no-argument
     * constructor gives.
     */
    public CFStringEncoding() {
    }

    /**
     * Every constant above is built through this constructor, and it also wraps codes that have no
     * name here, such as 0x20c from the gap in the ISO Latin block; the long goes to the UInt32
     * constructor as is.
     */
    public CFStringEncoding(long encoding) {
        super(encoding);
    }
}
