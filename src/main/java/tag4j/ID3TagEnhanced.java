/*
 * Gives named, typed access to the frames held by the inherited Tag. Every method forwards a fixed
 * four-character ID3v2 frame identifier, the index i and the addIfNotExists flag unchanged to
 * getContent, then casts the result to the class expected for that identifier. Plain text
 * identifiers are cast to FrameEncodedText and most W link identifiers to FrameUnencodedText.
 * Identifiers that have their own plugin class, such as TBPM, COMM or APIC, are cast to that
 * class, and the rest are returned as bare IFrame. No fields are kept here, so lookup, creation
 * and storage all stay in Tag.
 */
package tag4j;

import tag4j.frames.FrameEncodedText;
import tag4j.frames.FrameUnencodedText;
import tag4j.frames.IFrame;
import tag4j.plugins.FrameAPIC;
import tag4j.plugins.FrameCOMM;
import tag4j.plugins.FrameENCR;
import tag4j.plugins.FrameGEOB;
import tag4j.plugins.FrameGRID;
import tag4j.plugins.FramePRIV;
import tag4j.plugins.FrameTBPM;
import tag4j.plugins.FrameTCON;
import tag4j.plugins.FrameTDAT;
import tag4j.plugins.FrameTDLY;
import tag4j.plugins.FrameTIME;
import tag4j.plugins.FrameTLAN;
import tag4j.plugins.FrameTLEN;
import tag4j.plugins.FrameTORY;
import tag4j.plugins.FrameTRCK;
import tag4j.plugins.FrameTSIZ;
import tag4j.plugins.FrameTXXX;
import tag4j.plugins.FrameTYER;
import tag4j.plugins.FrameUFID;
import tag4j.plugins.FrameUSER;
import tag4j.plugins.FrameUSLT;
import tag4j.plugins.FrameWXXX;

/**
 * Declares no fields or constructors, and the tests obtain instances from
 * TagFactory.readEnhancedID3. Every accessor is final, so a subclass cannot map an identifier to a
 * different frame class.
 */
public class ID3TagEnhanced extends Tag
{
	/**
	 * i is the index among frames stored under TALB, so i = 0 asks for the first one, and the flag
	 * goes to getContent untouched. If the object found is not a FrameEncodedText, the cast throws
	 * ClassCastException in this method, while a null result passes through the cast as null.
	 */
	public final FrameEncodedText getAlbum(int i, boolean addIfNotExists)
	{
		return (FrameEncodedText) getContent("TALB", i, addIfNotExists);
	}

	public final FrameEncodedText getArtist(int i, boolean addIfNotExists)
	{
		return (FrameEncodedText) getContent("TPE1", i, addIfNotExists);
	}

	/**
	 * WOAR, like the other W identifiers except WXXX, is cast to FrameUnencodedText rather than
	 * FrameEncodedText, so its text is read through the unencoded-text frame class.
	 */
	public final FrameUnencodedText getArtistWebpage(int i, boolean addIfNotExists)
	{
		return (FrameUnencodedText) getContent("WOAR", i, addIfNotExists);
	}

	public final FrameUnencodedText getAudioFileWebpage(int i, boolean addIfNotExists)
	{
		return (FrameUnencodedText) getContent("WOAF", i, addIfNotExists);
	}

	public final FrameUnencodedText getAudioSourceWebpage(int i, boolean addIfNotExists)
	{
		return (FrameUnencodedText) getContent("WOAS", i, addIfNotExists);
	}

	public final FrameEncodedText getBand(int i, boolean addIfNotExists)
	{
		return (FrameEncodedText) getContent("TPE2", i, addIfNotExists);
	}

	/**
	 * TBPM has its own plugin class instead of FrameEncodedText, so the cast succeeds only when
	 * getContent yields a FrameTBPM for this identifier; a generic text frame stored under TBPM
	 * would throw ClassCastException here.
	 */
	public final FrameTBPM getBPM(int i, boolean addIfNotExists)
	{
		return (FrameTBPM) getContent("TBPM", i, addIfNotExists);
	}

	/**
	 * Returned without a cast, so whatever frame type is stored under MCDI reaches the caller
	 * unchecked. The same holds for COMR, EQUA, ETCO, MLLT, OWNE, PCNT, POPM, POSS, RBUF, RVAD,
	 * RVRB, SYLT and SYTC, and callers must test the runtime class before using type-specific
	 * members.
	 */
	public final IFrame getCDIdentifier(int i, boolean addIfNotExists)
	{
		return getContent("MCDI", i, addIfNotExists);
	}

	/**
	 * COMM maps to FrameCOMM, the same class the frame-list test builds directly and tags with
	 * setId("COMM"), so a frame added that way satisfies this cast.
	 */
	public final FrameCOMM getComment(int i, boolean addIfNotExists)
	{
		return (FrameCOMM) getContent("COMM", i, addIfNotExists);
	}

	public final IFrame getCommercial(int i, boolean addIfNotExists)
	{
		return getContent("COMR", i, addIfNotExists);
	}

	public final FrameUnencodedText getCommercialInformation(int i, boolean addIfNotExists)
	{
		return (FrameUnencodedText) getContent("WCOM", i, addIfNotExists);
	}

	public final FrameEncodedText getComposer(int i, boolean addIfNotExists)
	{
		return (FrameEncodedText) getContent("TCOM", i, addIfNotExists);
	}

	public final FrameEncodedText getConductor(int i, boolean addIfNotExists)
	{
		return (FrameEncodedText) getContent("TPE3", i, addIfNotExists);
	}

	public final FrameEncodedText getContentGroup(int i, boolean addIfNotExists)
	{
		return (FrameEncodedText) getContent("TIT1", i, addIfNotExists);
	}

	public final FrameEncodedText getCopyrightText(int i, boolean addIfNotExists)
	{
		return (FrameEncodedText) getContent("TCOP", i, addIfNotExists);
	}

	public final FrameUnencodedText getCopyrightWebpage(int i, boolean addIfNotExists)
	{
		return (FrameUnencodedText) getContent("WCOP", i, addIfNotExists);
	}

	/**
	 * TDAT and TIME are separate identifiers with separate classes, FrameTDAT and FrameTIME, so a
	 * full date and time takes one call to each.
	 */
	public final FrameTDAT getDate(int i, boolean addIfNotExists)
	{
		return (FrameTDAT) getContent("TDAT", i, addIfNotExists);
	}

	public final FrameEncodedText getEncodedBy(int i, boolean addIfNotExists)
	{
		return (FrameEncodedText) getContent("TENC", i, addIfNotExists);
	}

	public final FrameENCR getEncryptionMethodRegistration(int i, boolean addIfNotExists)
	{
		return (FrameENCR) getContent("ENCR", i, addIfNotExists);
	}

	public final IFrame getEqualisation(int i, boolean addIfNotExists)
	{
		return getContent("EQUA", i, addIfNotExists);
	}

	public final IFrame getEventTimingCodes(int i, boolean addIfNotExists)
	{
		return getContent("ETCO", i, addIfNotExists);
	}

	public final FrameEncodedText getFileOwner(int i, boolean addIfNotExists)
	{
		return (FrameEncodedText) getContent("TOWN", i, addIfNotExists);
	}

	public final FrameTSIZ getFilesize(int i, boolean addIfNotExists)
	{
		return (FrameTSIZ) getContent("TSIZ", i, addIfNotExists);
	}

	public final FrameEncodedText getFileType(int i, boolean addIfNotExists)
	{
		return (FrameEncodedText) getContent("TFLT", i, addIfNotExists);
	}

	public final FrameGEOB getGeneralEncapsulatedObject(int i, boolean addIfNotExists)
	{
		return (FrameGEOB) getContent("GEOB", i, addIfNotExists);
	}

	/**
	 * TCON is cast to FrameTCON rather than FrameEncodedText, so genre content is reached through
	 * that class's own members.
	 */
	public final FrameTCON getGenre(int i, boolean addIfNotExists)
	{
		return (FrameTCON) getContent("TCON", i, addIfNotExists);
	}

	public final FrameGRID getGroupIdentificationRegistration(int i, boolean addIfNotExists)
	{
		return (FrameGRID) getContent("GRID", i, addIfNotExists);
	}

	public final FrameEncodedText getInitialKey(int i, boolean addIfNotExists)
	{
		return (FrameEncodedText) getContent("TKEY", i, addIfNotExists);
	}

	public final FrameEncodedText getInternetRadioStationName(int i, boolean addIfNotExists)
	{
		return (FrameEncodedText) getContent("TRSN", i, addIfNotExists);
	}

	public final FrameEncodedText getInternetRadioStationOwner(int i, boolean addIfNotExists)
	{
		return (FrameEncodedText) getContent("TRSO", i, addIfNotExists);
	}

	public final FrameUnencodedText getInternetRadioStationWebpage(int i, boolean addIfNotExists)
	{
		return (FrameUnencodedText) getContent("WORS", i, addIfNotExists);
	}

	/**
	 * TSRC is cast as ordinary encoded text, so no format check on the code happens in this
	 * accessor.
	 */
	public final FrameEncodedText getISRC(int i, boolean addIfNotExists)
	{
		return (FrameEncodedText) getContent("TSRC", i, addIfNotExists);
	}

	public final FrameTLAN getLanguage(int i, boolean addIfNotExists)
	{
		return (FrameTLAN) getContent("TLAN", i, addIfNotExists);
	}

	public final FrameTLEN getLengthInTag(int i, boolean addIfNotExists)
	{
		return (FrameTLEN) getContent("TLEN", i, addIfNotExists);
	}

	public final IFrame getLookupTable(int i, boolean addIfNotExists)
	{
		return getContent("MLLT", i, addIfNotExists);
	}

	public final FrameEncodedText getLyricist(int i, boolean addIfNotExists)
	{
		return (FrameEncodedText) getContent("TEXT", i, addIfNotExists);
	}

	public final FrameEncodedText getMediaType(int i, boolean addIfNotExists)
	{
		return (FrameEncodedText) getContent("TMED", i, addIfNotExists);
	}

	public final FrameEncodedText getOriginalArtist(int i, boolean addIfNotExists)
	{
		return (FrameEncodedText) getContent("TOPE", i, addIfNotExists);
	}

	public final FrameEncodedText getOriginalFilename(int i, boolean addIfNotExists)
	{
		return (FrameEncodedText) getContent("TOFN", i, addIfNotExists);
	}

	public final FrameEncodedText getOriginalLyricist(int i, boolean addIfNotExists)
	{
		return (FrameEncodedText) getContent("TOLY", i, addIfNotExists);
	}

	public final FrameEncodedText getOriginalTitle(int i, boolean addIfNotExists)
	{
		return (FrameEncodedText) getContent("TOAL", i, addIfNotExists);
	}

	public final FrameTORY getOriginalYear(int i, boolean addIfNotExists)
	{
		return (FrameTORY) getContent("TORY", i, addIfNotExists);
	}

	public final IFrame getOwnership(int i, boolean addIfNotExists)
	{
		return getContent("OWNE", i, addIfNotExists);
	}

	public final FrameEncodedText getPartOfSet(int i, boolean addIfNotExists)
	{
		return (FrameEncodedText) getContent("TPOS", i, addIfNotExists);
	}

	public final FrameUnencodedText getPaymentWebpage(int i, boolean addIfNotExists)
	{
		return (FrameUnencodedText) getContent("WPAY", i, addIfNotExists);
	}

	public final FrameAPIC getPicture(int i, boolean addIfNotExists)
	{
		// APIC returns FrameAPIC, so picture content is reached through that class; i picks which
		// APIC frame is meant when more than one is stored.
		return (FrameAPIC) getContent("APIC", i, addIfNotExists);
	}

	public final IFrame getPlayCounter(int i, boolean addIfNotExists)
	{
		return getContent("PCNT", i, addIfNotExists);
	}

	public final FrameTDLY getPlaylistDelay(int i, boolean addIfNotExists)
	{
		return (FrameTDLY) getContent("TDLY", i, addIfNotExists);
	}

	public final IFrame getPopularimeter(int i, boolean addIfNotExists)
	{
		return getContent("POPM", i, addIfNotExists);
	}

	public final IFrame getPositionSynchronization(int i, boolean addIfNotExists)
	{
		return getContent("POSS", i, addIfNotExists);
	}

	public final FramePRIV getPrivateData(int i, boolean addIfNotExists)
	{
		return (FramePRIV) getContent("PRIV", i, addIfNotExists);
	}

	public final FrameEncodedText getPublisher(int i, boolean addIfNotExists)
	{
		return (FrameEncodedText) getContent("TPUB", i, addIfNotExists);
	}

	public final FrameUnencodedText getPublishersWebpage(int i, boolean addIfNotExists)
	{
		return (FrameUnencodedText) getContent("WPUB", i, addIfNotExists);
	}

	public final IFrame getRecommendedBufferSize(int i, boolean addIfNotExists)
	{
		return getContent("RBUF", i, addIfNotExists);
	}

	public final FrameEncodedText getRecordingDates(int i, boolean addIfNotExists)
	{
		return (FrameEncodedText) getContent("TRDA", i, addIfNotExists);
	}

	public final IFrame getRelativeVolumenAdjustment(int i, boolean addIfNotExists)
	{
		return getContent("RVAD", i, addIfNotExists);
	}

	public final FrameEncodedText getRemixer(int i, boolean addIfNotExists)
	{
		return (FrameEncodedText) getContent("TPE4", i, addIfNotExists);
	}

	public final IFrame getReverb(int i, boolean addIfNotExists)
	{
		return getContent("RVRB", i, addIfNotExists);
	}

	public final FrameEncodedText getSubtitle(int i, boolean addIfNotExists)
	{
		return (FrameEncodedText) getContent("TIT3", i, addIfNotExists);
	}

	public final IFrame getSynchronizedLyrics(int i, boolean addIfNotExists)
	{
		return getContent("SYLT", i, addIfNotExists);
	}

	public final IFrame getSynchronizedTempoCodes(int i, boolean addIfNotExists)
	{
		return getContent("SYTC", i, addIfNotExists);
	}

	public final FrameUSER getTermsOfUse(int i, boolean addIfNotExists)
	{
		return (FrameUSER) getContent("USER", i, addIfNotExists);
	}

	public final FrameTIME getTime(int i, boolean addIfNotExists)
	{
		return (FrameTIME) getContent("TIME", i, addIfNotExists);
	}

	public final FrameEncodedText getTitle(int i, boolean addIfNotExists)
	{
		return (FrameEncodedText) getContent("TIT2", i, addIfNotExists);
	}

	/**
	 * TRCK is cast to FrameTRCK, the class on which the factory test calls setFieldTrack before
	 * writing an ID3v1.1 tag.
	 */
	public final FrameTRCK getTrack(int i, boolean addIfNotExists)
	{
		return (FrameTRCK) getContent("TRCK", i, addIfNotExists);
	}

	public final FrameUFID getUniqueFileIdentifier(int i, boolean addIfNotExists)
	{
		return  (FrameUFID) getContent("UFID", i, addIfNotExists);
	}

	public final FrameUSLT getUnsynchronizedLyrics(int i, boolean addIfNotExists)
	{
		return (FrameUSLT) getContent("USLT", i, addIfNotExists);
	}

	/**
	 * TXXX and WXXX each get their own plugin class instead of the generic text or link class; i
	 * selects among several user-defined frames stored under the same identifier.
	 */
	public final FrameTXXX getUserDefinedText(int i, boolean addIfNotExists)
	{
		return (FrameTXXX) getContent("TXXX", i, addIfNotExists);
	}

	public final FrameWXXX getUserDefinedURL(int i, boolean addIfNotExists)
	{
		return (FrameWXXX) getContent("WXXX", i, addIfNotExists);
	}

	/**
	 * Like TDAT and TIME, TYER has its own class, FrameTYER, separate from FrameTORY used for
	 * TORY, so the year and the original year come from different frames.
	 */
	public final FrameTYER getYear(int i, boolean addIfNotExists)
	{
		return (FrameTYER) getContent("TYER", i, addIfNotExists);
	}
}
