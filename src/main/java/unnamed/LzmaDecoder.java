/*
 * Decodes an LZMA symbol stream into an output window, using probability-modelled bits from the
 * range decoder to choose between a literal byte and a match copy, until the window position
 * reaches its limit. Literals go through the LiteralCoder held in shortRep, whose sub coder is
 * picked from the previous byte and position. Matches take a length from one of two
 * LengthDecoders, and a distance that is either freshly decoded or reused from the four recent
 * distances in reps. The 12-value state, reps and every probability array persist across decode()
 * calls, and reset() returns them to their starting values.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class LzmaDecoder {
    public final OutWindow outWindow;
    public final RangeDecoder rangeDecoder;
    /**
     * Holds the LiteralCoder used for every literal byte; decode() picks one of its subCoders from
     * the previous byte and the position bits.
     */
    public final LiteralCoder shortRep;

    /** probs[state][posState] */
    public final short[][] isMatch;

    /**
     * Indexed by state; a 0 bit here selects a match with a newly decoded distance, and a 1 bit a
     * repeated distance, narrowed further through isRepG0, isRepG1 and isRepG2.
     */
    public final short[] isRep;
    public final short[] isRepG0;
    public final short[] isRepG1;
    public final short[] isRepG2;

    /** probs[state][posState] */
    public final short[][] isRep0Long;

    /** probs[min(len - 2, 3)][posSlot] */
    public final short[][] posSlot;

    /**
     * Reverse bit-tree probabilities for distance slots 4 to 13, at entry posSlot - 4; a slot has
     * (posSlot >> 1) - 1 footer bits, so slots 4-5 use 1 bit and slots 12-13 use 5.
     */
    public final short[][] posDecoders;
    /**
     * Four-bit reverse tree for the lowest bits of distances whose posSlot is 14 or more.
     */
    public final short[] align;
    /**
     * Keeps the low pb bits of the output position, e.g. pb = 2 gives 3; the result indexes the 16
     * columns of isMatch and isRep0Long, so pb must be at most 4 to stay inside them.
     */
    public final int posMask;
    public final LengthDecoder lenDecoder;
    public final LengthDecoder repLenDecoder;

    /**
     * The four most recent match distances, newest first; a value r refers to the byte r + 1
     * positions back, as the match-byte lookup in decode() shows.
     */
    public final int[] reps = new int[4];

    /**
     * State 0-11; values below 7 follow a literal and values 7 and up follow a match, which
     * decides the literal mode and each next state.
     */
    public final DecoderState state = new DecoderState();

    /**
     * lc and lp size the LiteralCoder and pb sets posMask; reset() runs last because it fills
     * arrays inside shortRep, lenDecoder and repLenDecoder, which must already exist.
     */
    public LzmaDecoder(OutWindow outWindow, RangeDecoder rangeDecoder, int lc, int lp, int pb) {
        this.isMatch = new short[12][16];
        this.isRep = new short[12];
        this.isRepG0 = new short[12];
        this.isRepG1 = new short[12];
        this.isRepG2 = new short[12];
        this.isRep0Long = new short[12][16];
        this.posSlot = new short[4][64];
        // One array per slot 4-13, with sizes doubling every two slots to fit the footer bit
        // counts.
        this.posDecoders = new short[][]{new short[2], new short[2], new short[4], new short[4], new short[8], new short[8],
                new short[16], new short[16], new short[32], new short[32]};
        this.align = new short[16];
        this.posMask = (1 << pb) - 1;
        this.lenDecoder = new LengthDecoder(this);
        this.repLenDecoder = new LengthDecoder(this);
        this.outWindow = outWindow;
        this.rangeDecoder = rangeDecoder;
        this.shortRep = new LiteralCoder(this, lc, lp);
        reset();
    }

    /**
     * Decodes symbols until outWindow.pos reaches outWindow.limit, so the caller sets how much
     * output one call yields; repeated calls carry on with the same stream because all model state
     * lives in fields.
     */
    public final void decode() throws IOException {
        int len;
        int nextState;
        OutWindow outWindow = this.outWindow;
        // Any pending copy recorded in outWindow, pendingLen bytes at pendingDist, is done first,
        // before any new symbol is decoded.
        int decodedLen = outWindow.pendingLen;
        if (decodedLen > 0) {
            outWindow.copyMatch(outWindow.pendingDist, decodedLen);
        }

        while (true) {
            OutWindow outWindow2 = this.outWindow;
            if (outWindow2.pos >= outWindow2.limit) {
                this.rangeDecoder.normalize();
                return;
            }

            // posState is the low pb bits of the output position; e.g. pos 13 with posMask 3 gives
            // 1.
            int posState = this.posMask & outWindow2.pos;
            // A 0 bit from isMatch[state][posState] means a literal byte follows; a 1 bit means a
            // match of some kind.
            if (this.rangeDecoder.decodeBit(this.isMatch[this.state.index], posState) == 0) {
                LiteralCoder literalCoder = this.shortRep;
                OutWindow outWin = literalCoder.rangeDecoder.outWindow;

                int lastPos = outWin.pos;
                // Previous output byte; at pos 0 it wraps to the last slot of the circular buffer,
                // buf[size - 1].
                int lastByte = outWin.buf[lastPos <= 0 ? (lastPos + outWin.size) - 1 : lastPos - 1] & 255;
                // Sub coder index is the top lc bits of the previous byte plus the masked position
                // shifted above them; e.g. lc = 3, literalCoder.posMask 0 and a previous byte of
                // 0xE5 give 229 >> 5 = 7.
                LiteralSubCoder subCoder = literalCoder.subCoders[(lastByte >> (8 - literalCoder.lc)) + ((lastPos & literalCoder.posMask) << literalCoder.lc)];
                LzmaDecoder decoder = subCoder.coder.rangeDecoder;

                int symbol;
                /** state >= 7 */
                if (decoder.state.index >= 7) {
                    OutWindow outWin2 = decoder.outWindow;

                    /** rep[0] */
                    int repDistance = decoder.reps[0];
                    int matchPos = outWin2.pos;

                    // Byte rep0 + 1 positions back, wrapping around the circular buffer; e.g. pos
                    // 3, rep0 5 and size 100 read index 100 + 3 - 5 - 1 = 97.
                    int matchByte = outWin2.buf[(matchPos > repDistance ? 0 : outWin2.size) + (matchPos - repDistance) - 1] & 255;
                    symbol = 1;
                    // allBits stays 256 while each decoded bit equals the matching bit of
                    // matchByte, so probabilities come from 256 + matchBit + symbol, up to index
                    // 767; at the first mismatch it drops to 0 and the remaining bits index by
                    // symbol alone.
                    for(int allBits = 256;;) {
                        matchByte <<= 1;
                        int matchBit = matchByte & allBits;
                        int bit = decoder.rangeDecoder.decodeBit(subCoder.probs, allBits + matchBit + symbol);
                        symbol = symbol << 1 | bit;
                        // With bit 1, ~matchBit ^ -1 equals matchBit; with bit 0 it is ~matchBit;
                        // either way the AND keeps allBits only when bit and matchBit agree.
                        allBits &= ~matchBit ^ (0 - bit);
                        if (symbol >= 256) {
                            break;
                        }
                    }
                } else {
                    // Plain literal: eight bits decoded most significant first through a bit tree,
                    // symbol going from 1 to 256 + byte.
                    symbol = 1;
                    do {
                        int bit = decoder.rangeDecoder.decodeBit(subCoder.probs, symbol);
                        symbol = (symbol << 1) | bit;
                    } while (symbol < 256);
                }
                OutWindow outWin2 = decoder.outWindow;
                // The byte cast drops the leading 1 of symbol; filled keeps the highest position
                // written so far.
                outWin2.buf[outWin2.pos++] = (byte) symbol;
                int p = outWin2.pos;
                if (outWin2.filled < p) {
                    outWin2.filled = p;
                }
                DecoderState decoderState = decoder.state;
                nextState = decoderState.index;
                // Literal state update: 0-3 go to 0, 4-9 drop by 3, 10-11 drop by 6; e.g. 7
                // becomes 4 and 11 becomes 5.
                if (nextState <= 3) {
                    decoderState.index = 0;
                } else if (nextState <= 9) {
                    decoderState.index = nextState - 3;
                } else {
                    decoderState.index = nextState - 6;
                }
            } else {
                /** isRep */
                if (this.rangeDecoder.decodeBit(this.isRep, this.state.index) == 0) {
                    {
                        // New match: state becomes 7 after a literal state, otherwise 10.
                        DecoderState state2 = this.state;
                        nextState = state2.index;
                        if (nextState < 7) {
                            state2.index = 7;
                        } else {
                            state2.index = 10;
                        }
                        // Shifts the recent distances down and drops reps[3]; reps[0] is
                        // overwritten by the new distance below.
                        this.reps[3] = this.reps[2];
                        this.reps[2] = this.reps[1];
                        this.reps[1] = this.reps[0];
                        len = this.lenDecoder.decode(posState);
                    }
                    {
                        int nextReps;
                        int posSlot;
                        // len - 2 must not be negative, so lengths from lenDecoder are relied on
                        // to be at least 2; lengths 2-5 pick rows 0-3 and 6 or more share row 3.
                        int lenToPosState = len < 6 ? len - 2 : 3;
                        posSlot = this.rangeDecoder.decodeTree(this.posSlot[lenToPosState]);
                        // Slots 0-3 are the distance itself; larger slots give a base of (2 | low
                        // slot bit) << ((posSlot >> 1) - 1) plus footer bits, e.g. slot 9 gives 3
                        // << 3 = 24 with 3 footer bits.
                        if (posSlot >= 4) {
                            int posSlot2 = posSlot >> 1;
                            int posSlot1 = (posSlot & 1) | 2;

                            int limitBit = posSlot2 - 1;
                            nextReps = posSlot1 << limitBit;
                            int[] iArr = this.reps;
                            iArr[0] = nextReps;
                            // Slots 4-13 read footer bits from posDecoders as a reverse bit tree,
                            // first bit lowest, looping log2(length) times; e.g. for slot 9, bits
                            // 1, 0, 1 add 5, giving 29.
                            if (posSlot < 14) {
                                RangeDecoder rangeDecoder2 = this.rangeDecoder;
                                short[] sArr = this.posDecoders[posSlot - 4];
                                int mm = 1;
                                int m = 0;
                                int coeff = 0;
                                do {
                                    int b = rangeDecoder2.decodeBit(sArr, mm);
                                    mm = (mm << 1) | b;
                                    m += b << coeff;
                                    coeff++;
                                } while (mm < sArr.length);
                                this.reps[0] += m;
                            } else {
                                // Slots 14 and up take (posSlot >> 1) - 5 direct bits, most
                                // significant first, then 4 align bits; e.g. slot 14 gives base
                                // 128 and 2 direct bits.
                                RangeDecoder rangeDecoder3 = this.rangeDecoder;
                                int limitBit2 = posSlot2 - 5;
                                int result = 0;
                                // direct bits, decoded without probabilities
                                do {
                                    // normalize() keeps range large enough to halve; s is 1 when
                                    // code - range is negative, giving bit 0 with code kept,
                                    // otherwise range is subtracted from code and bit 1 comes out.
                                    rangeDecoder3.normalize();
                                    int range = rangeDecoder3.range >>> 1;
                                    rangeDecoder3.range = range;
                                    int code = rangeDecoder3.code;
                                    int s = (code - range) >>> 31;
                                    rangeDecoder3.code = code - ((s - 1) & range);
                                    result = (result << 1) | (1 - s);
                                    limitBit2--;
                                } while (limitBit2 != 0);

                                // Direct bits sit above the 4 align bits and are added to the
                                // base.
                                iArr[0] = (result << 4) + nextReps;
                                int[] iArr2 = this.reps;
                                int allBits2 = iArr2[0];
                                RangeDecoder rangeDecoder4 = this.rangeDecoder;
                                short[] sArr = this.align;
                                int index = 1;
                                int alignBits = 0;
                                int shift = 0;
                                // Same reverse tree as the footer, over the 16 align
                                // probabilities, so exactly 4 bits.
                                do {
                                    int bit = rangeDecoder4.decodeBit(sArr, index);
                                    index = index << 1 | bit;
                                    alignBits += bit << shift;
                                    shift++;
                                } while (index < sArr.length);
                                iArr2[0] = allBits2 + alignBits;
                            }
                        } else {
                            this.reps[0] = posSlot;
                        }
                    }
                }
                else if (this.rangeDecoder.decodeBit(this.isRepG0, this.state.index) == 0) {
                    // A 0 from isRepG0 reuses rep0 and leaves reps as is; then a 0 from isRep0Long
                    // copies one byte (state 9 or 11), and a 1 decodes a length with repLenDecoder
                    // (state 8 or 11).
                    if (this.rangeDecoder.decodeBit(this.isRep0Long[this.state.index], posState) == 0) {
                        // short rep: a single byte at distance rep[0]
                        DecoderState state3 = this.state;
                        nextState = state3.index;
                        if (nextState < 7) {
                            state3.index = 9;
                        } else {
                            state3.index = 11;
                        }
                        len = 1;
                    } else {
                        DecoderState state3 = this.state;
                        nextState = state3.index;
                        if (nextState < 7) {
                            state3.index = 8;
                        } else {
                            state3.index = 11;
                        }
                        len = this.repLenDecoder.decode(posState);
                    }
                }
                else {
                    int pb;
                    // Picks rep1, rep2 or rep3 through isRepG1 and isRepG2 and moves it to the
                    // front, the rest keeping their order; e.g. {a, b, c, d} choosing c becomes
                    // {c, a, b, d}, and choosing d becomes {d, a, b, c}.
                    if (this.rangeDecoder.decodeBit(this.isRepG1, this.state.index) == 0) {
                        pb = this.reps[1];
                    } else {
                        if (this.rangeDecoder.decodeBit(isRepG2, this.state.index) == 0) {
                            pb = this.reps[2];
                        } else {
                            int ranged = this.reps[3];
                            int dist = this.reps[2];
                            this.reps[3] = dist;
                            pb = ranged;
                        }
                        this.reps[2] = this.reps[1];
                    }
                    this.reps[1] = this.reps[0];
                    this.reps[0] = pb;

                    {
                        // A long rep sets state 8 after a literal state, otherwise 11.
                        DecoderState state4 = this.state;
                        nextState = state4.index;
                            if (nextState < 7) {
                                state4.index = 8;
                            } else {
                                state4.index = 11;
                            }
                        len = this.repLenDecoder.decode(posState);
                    }
                }
                // All match and rep paths end here, handing reps[0] and len to copyMatch; literals
                // skip this step.
                this.outWindow.copyMatch(this.reps[0], len);
            }
        }
    }

    /**
     * Clears reps and state and sets every probability to 1024, the midpoint of LZMA's 11-bit
     * scale (even odds); the literal and both length models are reset as well, so a new stream
     * starts from the same model.
     */
    public final void reset() {
        for (int i = 0; i < 4; i++) {
            this.reps[i] = 0;
        }
        this.state.index = 0;
        for (int i = 0; i < this.isMatch.length; i++) {
            Arrays.fill(this.isMatch[i], (short) 1024);
        }
        Arrays.fill(this.isRep, (short) 1024);
        Arrays.fill(this.isRepG0, (short) 1024);
        Arrays.fill(this.isRepG1, (short) 1024);
        Arrays.fill(this.isRepG2, (short) 1024);
        for (int i = 0; i < this.isRep0Long.length; i++) {
            Arrays.fill(this.isRep0Long[i], (short) 1024);
        }
        for (int i = 0; i < this.posSlot.length; i++) {
            Arrays.fill(this.posSlot[i], (short) 1024);
        }
        for (int i = 0; i < this.posDecoders.length; i++) {
            Arrays.fill(this.posDecoders[i], (short) 1024);
        }
        Arrays.fill(this.align, (short) 1024);

        LiteralCoder literalCoder = this.shortRep;
        for (int i = 0; i < literalCoder.subCoders.length; i++) {
            LiteralSubCoder literalSubCoder = literalCoder.subCoders[i];
            Arrays.fill(literalSubCoder.probs, (short) 1024);
        }

        this.lenDecoder.reset();
        this.repLenDecoder.reset();
    }
}
