package com.teamdev.jxdesktop.dnd.win;

import com.jniwrapper.Int64;
import com.jniwrapper.Pointer;
import com.jniwrapper.PrimitiveArray;
import com.jniwrapper.UInt32;
import com.jniwrapper.ULongInt;
import com.jniwrapper.win32.HResult;
import com.jniwrapper.win32.com.ComException;
import com.jniwrapper.win32.com.IClassFactory;
import com.jniwrapper.win32.com.server.CoClassMetaInfo;
import com.jniwrapper.win32.com.server.IClassFactoryServer;
import com.jniwrapper.win32.com.server.IUnknownServer;
import com.jniwrapper.win32.stg.IStream;
import com.jniwrapper.win32.stg.impl.IStreamImpl;
import com.jniwrapper.win32.stg.server.IStreamVTBL;
import com.jniwrapper.win32.stg.types.StatStg;
import com.jniwrapper.win32.system.WinNT;

import java.io.IOException;
import java.io.InputStream;

/**
 * Implements IStream interface over the input stream of a file's provider: it is read forward
 * only, and the input stream is closed on the last release.
 */
class StreamImpl extends IUnknownServer implements IStream {
    private static final int S_OK = 0;
    private static final int S_FALSE = 1;
    private static final int STG_E_INVALIDFUNCTION = 0x80030001;
    private static final int STG_E_READFAULT = 0x8003001E;
    private static final int STREAM_SEEK_SET = 0;
    private static final int STREAM_SEEK_CUR = 1;
    private static final int STGTY_STREAM = 2;

    static IClassFactoryServer cfs;
    static IClassFactory classFactory;

    static {
        cfs = new IClassFactoryServer(StreamImpl.class);
        cfs.registerInterface(IStream.class, new IStreamVTBL(cfs));
        cfs.setDefaultInterface(IStream.class);
        classFactory = cfs.createIClassFactory();
    }

    private InputStream in;
    /**
     * The provider's length; null or 0 when it is not known.
     */
    private Long length;
    private long position = 0;

    public StreamImpl(CoClassMetaInfo metaInfo) {
        super(metaInfo);
    }

    /**
     * {@inheritDoc}
     */
    public HResult read(Pointer.Void buffer, UInt32 count, UInt32 read) {
        byte[] data = new byte[(int) count.getValue()];
        int total = 0;
        try {
            for (int n = 0; total < data.length && (n = in.read(data, total, data.length - total)) != -1; ) {
                total += n;
            }
        } catch (IOException e) {
            throw new ComException(STG_E_READFAULT);
        }
        if (total > 0) {
            Pointer.Void source = new Pointer.Void();
            new Pointer(new PrimitiveArray(data)).castTo(source);
            WinNT.copyMemory(buffer, source, total);
        }
        position += total;
        read.setValue(total);
        return new HResult(total < data.length ? S_FALSE : S_OK);
    }

    /**
     * The stream moves forward only: a seek to the current position or past it skips bytes, one
     * back fails.
     */
    public void seek(Int64 move, UInt32 origin, Int64 newPosition) {
        long target;
        switch ((int) origin.getValue()) {
            case STREAM_SEEK_SET:
                target = move.getValue();
                break;
            case STREAM_SEEK_CUR:
                target = position + move.getValue();
                break;
            default:
                throw new ComException(STG_E_INVALIDFUNCTION);
        }
        try {
            while (position < target) {
                long skipped = in.skip(target - position);
                if (skipped <= 0) {
                    break;
                }
                position += skipped;
            }
        } catch (IOException e) {
            throw new ComException(STG_E_READFAULT);
        }
        if (position != target) {
            throw new ComException(STG_E_INVALIDFUNCTION);
        }
        newPosition.setValue(position);
    }

    /**
     * {@inheritDoc}
     */
    public void stat(StatStg statistics, UInt32 flags) {
        statistics.getType().setValue(STGTY_STREAM);
        statistics.getSize().setValue(length == null ? 0 : length);
    }

    public ULongInt release() {
        ULongInt result = super.release();
        if (result.getValue() == 0) {
            try {
                in.close();
            } catch (IOException e) {
                // The stream is gone either way.
            }
        }
        return result;
    }

    public static IStreamImpl create(InputStream in, Long length) {
        IStreamImpl stream = new IStreamImpl();
        classFactory.createInstance(null, stream.getIID(), stream);
        StreamImpl impl = (StreamImpl) cfs.getInstances().pop();
        impl.in = in;
        impl.length = length;
        return stream;
    }
}
