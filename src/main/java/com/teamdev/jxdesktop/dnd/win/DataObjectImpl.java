/*
 * Builds a COM IDataObject that offers a list of source files to a shell drop target. It serves
 * three formats: FileGroupDescriptorW and FileGroupDescriptor as global memory blocks that hold
 * the file descriptors, and FileContents as a stream that is rendered for one file at a time on
 * request. create makes an instance through the class factory and fills it through
 * setFileDescriptors. Two parallel lists pair each format with its stored medium. getData finds
 * the first matching format and hands the caller a copy of its medium, either duplicated or with
 * an added reference. The final release frees every stored medium.
 */
package com.teamdev.jxdesktop.dnd.win;

import com.jniwrapper.Function;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt;
import com.jniwrapper.UInt32;
import com.jniwrapper.ULongInt;
import com.jniwrapper.WideString;
import com.jniwrapper.win32.HResult;
import com.jniwrapper.win32.automation.types.VariantBool;
import com.jniwrapper.win32.com.ComException;
import com.jniwrapper.win32.com.IClassFactory;
import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.server.CoClassMetaInfo;
import com.jniwrapper.win32.com.server.IClassFactoryServer;
import com.jniwrapper.win32.com.server.IUnknownServer;
import com.jniwrapper.win32.ole.IAdviseSink;
import com.jniwrapper.win32.ole.IDataObject;
import com.jniwrapper.win32.ole.IEnumFormatEtc;
import com.jniwrapper.win32.ole.IEnumStatData;
import com.jniwrapper.win32.ole.OleFunctions;
import com.jniwrapper.win32.ole.impl.IDataObjectImpl;
import com.jniwrapper.win32.ole.impl.IEnumFormatEtcImpl;
import com.jniwrapper.win32.ole.server.IDataObjectVTBL;
import com.jniwrapper.win32.ole.types.AdviceFlags;
import com.jniwrapper.win32.ole.types.DataDir;
import com.jniwrapper.win32.ole.types.FormatEtc;
import com.jniwrapper.win32.ole.types.StgMedium;
import com.jniwrapper.win32.stg.IStream;
import com.jniwrapper.win32.stg.impl.IStreamImpl;
import com.jniwrapper.win32.system.GlobalMemoryBlock;
import com.jniwrapper.win32.system.MemoryAllocationAttributes;
import com.jniwrapper.win32.system.WinNT;
import com.jniwrapper.win32.ui.User32;
import com.teamdev.jxdesktop.dnd.InputStreamProvider;
import com.teamdev.jxdesktop.dnd.SourceFileDescriptor;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

class DataObjectImpl extends IUnknownServer implements IDataObject {

  private static final int DV_E_FORMATETC = 0x80040064;
  private static final int DV_E_DVASPECT = 0x8004006B;
  private static final int DV_E_TYMED = 0x80040069;
  private static final int DV_E_CLIPFORMAT = 0x8004006A;
  private static final int DV_E_LINDEX = 0x80040068;
  private static final int DATA_S_SAMEFORMATETC = 0x00040130;
  private static final int OLE_E_ADVISENOTSUPPORTED = 0x80040003;

  private static final int S_OK = 0;
  private static final int E_NOTIMPL = 0x80004001;
  private static final int E_UNEXPECTED = 0x8000FFFF;
  private static final int E_INVALIDARG = 0x80070057;

  private static final int DVASPECT_CONTENT = 1;
  private static final int DATADIR_GET = 1;

  private static final int TYMED_NULL = 0;
  private static final int TYMED_HGLOBAL = 1;
  private static final int TYMED_FILE = 2;
  private static final int TYMED_ISTREAM = 4;
  private static final int TYMED_ISTORAGE = 8;
  private static final int TYMED_GDI = 16;
  private static final int TYMED_MFPICT = 32;
  private static final int TYMED_ENHMF = 64;

  private static final String CFSTR_FILEDESCRIPTORW = "FileGroupDescriptorW";
  private static final String CFSTR_FILEDESCRIPTORA = "FileGroupDescriptor";
  private static final String CFSTR_FILECONTENTS = "FileContents";


  /**
   * formatEtcs and stgMediums stay in step: registerFileContents, fillDataObject and setData each
   * add to both lists together, and getData uses the index of a matched format to pick its medium.
   * FileContents is added first, so it sits at index 0.
   */
  private final List<FormatEtc> formatEtcs = new LinkedList<FormatEtc>();
  private final List<StgMedium> stgMediums = new LinkedList<StgMedium>();
  /**
   * Holds the stream wrappers made by renderMedium; they are dropped only on the final release.
   */
  private final List<IStream> streams = new LinkedList<IStream>();

  /**
   * Null until setFileDescriptors runs; the FileContents branch of getData indexes into this list.
   */
  private List<SourceFileDescriptor> descriptors;

  private final Logger log = Logger.getLogger(getClass().getSimpleName());

  /**
   * Native entry points are looked up once, when the class loads, and shared by all instances.
   */
  private static final Function oleDuplicateData;
  private static final Function releaseStgMedium;
  private static final Function registerClipboardFormat;

  static {
    oleDuplicateData = OleFunctions.getInstance().getFunction("OleDuplicateData");
    releaseStgMedium = OleFunctions.getInstance().getFunction("ReleaseStgMedium");
    registerClipboardFormat = User32.getInstance().getFunction("RegisterClipboardFormatW");
  }

  /**
   * The factory server registers the IDataObject vtable; create depends on cfs.getInstances()
   * holding the instance it has just made.
   */
  static IClassFactoryServer cfs = new IClassFactoryServer(DataObjectImpl.class);

  static {
    cfs.registerInterface(IDataObject.class, new IDataObjectVTBL(cfs));
    cfs.setDefaultInterface(IDataObject.class);
  }
  static IClassFactory classFactory = cfs.createIClassFactory();

  public DataObjectImpl(CoClassMetaInfo metaInfo) {
    super(metaInfo);
  }

  /**
   * Each call appends another FileContents entry and two descriptor entries. Because getData
   * returns the first match, a second call leaves the earlier entries answering requests.
   */
  void setFileDescriptors(List<SourceFileDescriptor> sourceFileDescriptors) {
    this.descriptors = sourceFileDescriptors;
    fillDataObject();
  }

  public HResult getData(FormatEtc formatEtc, StgMedium stgMedium) throws ComException {
    if(formatEtc == null || stgMedium == null) {
      return new HResult(E_INVALIDARG);
    }

    // The caller's medium is reset first, so every error return leaves it at TYMED_NULL with no
    // data.
    stgMedium.setData(0);
    stgMedium.getTYMED().setValue(TYMED_NULL);
    stgMedium.getPUnkForRelease().setNull();

    int index = formatEtc.getIndex();
    for (int i = 0; i < formatEtcs.size(); i++) {
      FormatEtc cmpEtc = formatEtcs.get(i);
      // tymed is a bit mask, so any shared bit matches. For example, a request for HGLOBAL|ISTREAM
      // (5) matches the FileContents entry (4) because 5 & 4 = 4. Aspect and clipboard format must
      // be equal, and lindex is not compared here.
      boolean matchTymed = (formatEtc.getTyMed().getValue() & cmpEtc.getTyMed().getValue()) != 0;
      if(matchTymed
          && formatEtc.getAspect().equals(cmpEtc.getAspect())
          && formatEtc.getClipboardFormat() == cmpEtc.getClipboardFormat()) {
        StgMedium medium = stgMediums.get(i);
        // lindex -1, or a format other than the FileContents stream, returns the stored medium as
        // it is. Any other value selects a descriptor and renders that file's stream into the
        // shared FileContents medium, releasing the stream from the previous call.
        if(index != -1 && cmpEtc.getTyMed().getValue() == TYMED_ISTREAM) {
          // Valid file indexes are 0 to size-1; with three descriptors, lindex 3 gives
          // DV_E_LINDEX.
          if(index >= descriptors.size()) {
            return new HResult(DV_E_LINDEX);
          }
          try {
            renderMedium(index, medium);
          } catch (IOException e) {
            log.log(Level.WARNING, "Failed to render medium", e);
            return new HResult(E_UNEXPECTED);
          }
          // copyMedium adds a reference to the stream, so the caller can release its copy while
          // the stored medium keeps its own.
          copyMedium(stgMedium, medium, cmpEtc);
          return new HResult(S_OK);
        } else {
          copyMedium(stgMedium, medium, cmpEtc);
          return new HResult(S_OK);
        }
      }
    }
    return new HResult(DV_E_FORMATETC);
  }

  public void getDataHere(FormatEtc formatEtc, StgMedium medium) throws ComException {
    throw new ComException(E_NOTIMPL);
  }

  /**
   * Opens a new provider stream on every call and releases the medium's previous one. Auto-delete
   * is turned off so the Java wrapper does not release the COM object that now belongs to the
   * medium.
   */
  protected void renderMedium(int index, StgMedium medium) throws IOException {
    SourceFileDescriptor descriptor = descriptors.get(index);
    InputStreamProvider provider = descriptor.getInputStreamProvider();
    // The provider's stream and its length are wrapped as a COM IStream.
    IStreamImpl istream = StreamImpl.create(provider.openStream(), provider.getLength());
    istream.setAutoDelete(false);
    Pointer.Void streamPtr = new Pointer.Void();
    istream.asVoidPointer(streamPtr);
    // The medium's previous content is released before it is overwritten; otherwise the stream
    // from the last request would keep its reference.
    releaseStgMedium(medium);
    medium.setData(streamPtr);
    medium.getTYMED().setValue(TYMED_ISTREAM);
    streams.add(istream);
  }

  public void queryGetData(FormatEtc formatEtc) throws ComException {
    if(formatEtc == null) {
      throw new ComException(E_INVALIDARG);
    }

    // Only DVASPECT_CONTENT is served. As in getData, tymed is matched by shared bits.
    // When nothing matches, the error comes from the last entry checked.
    if(formatEtc.getAspect().getValue() != DVASPECT_CONTENT) {
      throw new ComException(DV_E_DVASPECT);
    }
    // Worked case with the entries FileContents(ISTREAM), W(HGLOBAL) and A(HGLOBAL): an HGLOBAL
    // request for an unknown format gives TYMED, CLIPFORMAT, CLIPFORMAT and throws
    // DV_E_CLIPFORMAT. An ISTREAM request for an unknown format gives CLIPFORMAT, TYMED, TYMED and
    // throws DV_E_TYMED.
    int errorCode = DV_E_TYMED;
    for (FormatEtc other : formatEtcs) {
      if((formatEtc.getTyMed().getValue() & other.getTyMed().getValue()) == 0) {
        errorCode = DV_E_TYMED;
      } else if(formatEtc.getClipboardFormat() == other.getClipboardFormat()) {
        return;
      } else {
        errorCode = DV_E_CLIPFORMAT;
      }
    }

    throw new ComException(errorCode);
  }

  public FormatEtc getCanonicalFormatEtc(FormatEtc formatEtc) throws ComException {
    // Both null input and DATA_S_SAMEFORMATETC are reported through a ComException; no FormatEtc
    // is ever returned.
    throw new ComException(formatEtc == null ? E_INVALIDARG : DATA_S_SAMEFORMATETC);
  }

  void copyMedium(StgMedium target, StgMedium source, FormatEtc formatEtc) {
    // Memory-based media are duplicated with OleDuplicateData for the entry's clipboard format.
    // Stream and storage pointers are shared with an added reference, and auto-delete is turned
    // off so the Java wrapper does not release them. Other tymed values copy no data.
    switch ((int)source.getTYMED().getValue()) {
      case TYMED_HGLOBAL:
      case TYMED_FILE:
      case TYMED_GDI:
      case TYMED_MFPICT:
      case TYMED_ENHMF:
        target.setData(oleDuplicateData(source.getDataPointer(), formatEtc.getClipboardFormat(), 0));
        break;
      case TYMED_ISTREAM:
        Pointer.Void dataPtr = source.getDataPointer();
        if(!dataPtr.isNull()) {
          IUnknownImpl stream = new IUnknownImpl(dataPtr);
          stream.addRef();
          stream.setAutoDelete(false);
          target.setData(dataPtr);
        }
        break;
      case TYMED_ISTORAGE:
        dataPtr = source.getDataPointer();
        if(!dataPtr.isNull()) {
          IUnknownImpl storage = new IUnknownImpl(dataPtr);
          storage.addRef();
          storage.setAutoDelete(false);
          target.setData(dataPtr);
        }
        break;
      default:
    }
    // tymed is copied in every case. For a null stream or storage pointer, the target keeps the
    // data it already had, which getData set to 0.
    target.getTYMED().setValue(source.getTYMED().getValue());

    // pUnkForRelease is shared with an added reference, so source and target can each release it
    // once.
    IUnknownImpl unkForRelease = source.getPUnkForRelease();
    if(!unkForRelease.isNull()) {
      unkForRelease.setAutoDelete(false);
      Pointer.Void ptrTmp = new Pointer.Void();
      unkForRelease.asVoidPointer(ptrTmp);
      IUnknownImpl targetUnkForRelease = target.getPUnkForRelease();
      targetUnkForRelease.fromVoidPointer(ptrTmp);
      targetUnkForRelease.setAutoDelete(false);
      unkForRelease.addRef();
    }
  }

  /**
   * When release is false the caller keeps ownership, so the data is duplicated. When release is true, the
   * clone takes over the caller's medium. Formats are always appended, so with repeated formats
   * getData returns the first match.
   */
  public void setData(FormatEtc formatEtc, StgMedium stgMedium, VariantBool release) throws ComException {
    if(formatEtc == null || stgMedium == null) {
      throw new ComException(E_INVALIDARG);
    }

    // Clones are stored, so later changes by the caller do not reach the stored entry.
    formatEtcs.add((FormatEtc) formatEtc.clone());
    StgMedium newMedium = (StgMedium) stgMedium.clone();
    // When release is false, copyMedium replaces the cloned handle with a duplicate or an extra
    // reference.
    if(!release.getBooleanValue()) {
      copyMedium(newMedium, stgMedium, formatEtc);
    }
    stgMediums.add(newMedium);
  }

  public IEnumFormatEtc enumFormatEtc(DataDir dataDir) throws ComException {
    switch ((int) dataDir.getValue()) {
      case DATADIR_GET:
        // The enumerator receives a snapshot of the list, so formats added later by setData do not
        // appear in it. Auto-delete is off because the object is handed to a COM caller.
        IEnumFormatEtcImpl enumFormatEtc = EnumFormatEtcImpl.create(new LinkedList<FormatEtc>(formatEtcs));
        enumFormatEtc.setAutoDelete(false);
        return enumFormatEtc;
    }
    // Only DATADIR_GET is supported; DATADIR_SET and any other value give E_NOTIMPL.
    throw new ComException(E_NOTIMPL);
  }

  public UInt32 DAdvise(FormatEtc formatEtc, AdviceFlags adviceFlags, IAdviseSink iAdviseSink) throws ComException {
    throw new ComException(E_NOTIMPL);
  }

  public void DUnadvise(UInt32 uInt32) throws ComException {
    throw new ComException(E_NOTIMPL);
  }

  public IEnumStatData enumDAdvise() throws ComException {
    throw new ComException(OLE_E_ADVISENOTSUPPORTED);
  }

  private void fillDataObject() {
    registerFileContents();

    // With zero descriptors the groups are still built, just empty.
    final int fileCount = descriptors.size();

    FileDescriptor[] fileDescriptorsA = new FileDescriptor[fileCount];
    FileDescriptor[] fileDescriptorsW = new FileDescriptor[fileCount];

    for (int i = 0; i < fileCount; i++) {
      SourceFileDescriptor d = descriptors.get(i);
      // The ANSI and wide arrays come from the same source descriptor; the boolean selects the
      // wide form.
      fileDescriptorsA[i] = new FileDescriptor(false, d);
      fileDescriptorsW[i] = new FileDescriptor(true, d);
    }

    // CFSTR_FILEDESCRIPTORW
    final FileGroupDescriptor fileGroupDescriptorW = new FileGroupDescriptor(fileDescriptorsW);
    FormatEtc formatEtc = createFormatDescriptor(registerClipboardFormat(CFSTR_FILEDESCRIPTORW));
    Pointer descriptorWPtr = new Pointer(fileGroupDescriptorW);
    Pointer.Void voidPtr = new Pointer.Void();
    descriptorWPtr.castTo(voidPtr);
    int size = fileGroupDescriptorW.getLength();
    // HGLOBAL media need global memory, so the structure's bytes are copied into a movable (LHND)
    // block. lock gives its address for the copy, and unlock follows it.
    GlobalMemoryBlock memory = new GlobalMemoryBlock(size, MemoryAllocationAttributes.LHND);
    WinNT.copyMemory(memory.lock(), voidPtr, size);
    memory.unlock();
    StgMedium medium = createGlobalStgMedium(memory);
    // Once the bytes are in the global block, the pointer is cleared; the medium refers only to
    // that block.
    descriptorWPtr.setReferencedObject(null, true);
    descriptorWPtr.setNull(true);
    // The wide descriptor is added before the ANSI one, giving the order FileContents, W, A that
    // enumFormatEtc reports.
    formatEtcs.add(formatEtc);
    stgMediums.add(medium);

    // CFSTR_FILEDESCRIPTORA
    final FileGroupDescriptor fileGroupDescriptor = new FileGroupDescriptor(fileDescriptorsA);
    Pointer descriptorPtr = new Pointer(fileGroupDescriptor);
    voidPtr = new Pointer.Void();
    descriptorPtr.castTo(voidPtr);
    size = fileGroupDescriptor.getLength();
    memory = new GlobalMemoryBlock(size, MemoryAllocationAttributes.LHND);
    WinNT.copyMemory(memory.lock(), voidPtr, size);
    memory.unlock();
    formatEtc = createFormatDescriptor(registerClipboardFormat(CFSTR_FILEDESCRIPTORA));
    medium = createGlobalStgMedium(memory);
    descriptorPtr.setReferencedObject(null, true);
    descriptorPtr.setNull(true);
    formatEtcs.add(formatEtc);
    stgMediums.add(medium);

  }

  private void registerFileContents() {
    // Fill description of CFSTR_FILECONTENTS
    FormatEtc formatEtc = new FormatEtc();
    formatEtc.setClipboardFormat(registerClipboardFormat(CFSTR_FILECONTENTS));
    formatEtc.setAspect(DVASPECT_CONTENT);
    formatEtc.setIndex(-1);
    formatEtc.getTyMed().setValue(TYMED_ISTREAM);
    StgMedium stgMedium = new StgMedium();
    stgMedium.setData(0);
    stgMedium.getTYMED().setValue(TYMED_NULL);

    formatEtcs.add(formatEtc);
    stgMediums.add(stgMedium);
  }

  /**
   * RegisterClipboardFormatW returns the same id each time for the same name, so the ids stored
   * here match the ones a drop target asks for.
   */
  private int registerClipboardFormat(String format) {
    UInt pResult = new UInt();
    registerClipboardFormat.invoke(pResult, new WideString(format));
    return (int) pResult.getValue();
  }

  private FormatEtc createFormatDescriptor(int format) {
    FormatEtc fmt = new FormatEtc();
    fmt.setClipboardFormat(format);
    fmt.setTargetDevice(0);
    fmt.setAspect(DVASPECT_CONTENT);
    fmt.setIndex(-1);
    fmt.getTyMed().setValue(TYMED_HGLOBAL);
    return fmt;
  }

  private StgMedium createGlobalStgMedium(Pointer.Void memory) {
    StgMedium medium = new StgMedium();
    medium.setData(memory);
    medium.getTYMED().setValue(TYMED_HGLOBAL);
    return medium;
  }

  /**
   * createInstance builds the server object and binds the returned wrapper; pop then takes that
   * instance from the factory server so it can be filled.
   */
  public static IDataObjectImpl create(List<SourceFileDescriptor> descriptors) {
    IDataObjectImpl dataObject = new IDataObjectImpl();
    classFactory.createInstance(null, dataObject.getIID(), dataObject);
    DataObjectImpl impl = (DataObjectImpl) cfs.getInstances().pop();
    impl.setFileDescriptors(descriptors);
    return dataObject;
  }

  /**
   * When the reference count reaches zero, every stored medium is freed, including the descriptor
   * blocks and the last stream rendered for FileContents.
   */
  public ULongInt release() {
    ULongInt result = super.release();
    if(result.getValue() == 0) {
      streams.clear();
      formatEtcs.clear();

      for (StgMedium medium : stgMediums) {
        releaseStgMedium(medium);
      }
      stgMediums.clear();
    }
    return result;
  }

  /**
   * The duplicated handle comes back through result; resFlags is passed as 0 by copyMedium.
   */
  private static Pointer.Void oleDuplicateData(Pointer.Void hData, long cfFormat, long resFlags) {
    Pointer.Void result = new Pointer.Void();
    oleDuplicateData.invoke(result, hData, new UInt(cfFormat), new UInt(resFlags));
    return result;
  }

  /**
   * ReleaseStgMedium takes a pointer to the structure, so the medium is passed by address.
   */
  private static void releaseStgMedium(StgMedium stgMedium) {
    releaseStgMedium.invoke(null, new Pointer(stgMedium));
  }

}
