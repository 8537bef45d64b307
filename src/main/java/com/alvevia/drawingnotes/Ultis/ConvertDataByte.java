/*
 * Turns an object into bytes and back with Java serialization, behind a lazily created singleton.
 * serialize writes the object graph into an in-memory stream; deserialize reads one object back
 * from such an array, and the caller must cast the result.
 */
package com.alvevia.drawingnotes.Ultis;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ConvertDataByte {
    private static ConvertDataByte instance;

    public static ConvertDataByte getInstance() {
        return instance == null ? instance = new ConvertDataByte() : instance;
    }

    /**
     * data and every object it references must be Serializable, or writeObject throws
     * NotSerializableException.
     */
    public byte[] serialize(Object data) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bos);
        oos.writeObject(data);
        return bos.toByteArray();
    }

    /**
     * Throws ClassNotFoundException if a class in the stream cannot be loaded.
     */
    public Object deserialize(byte[] byteArray) throws IOException, ClassNotFoundException {
        ByteArrayInputStream bis = new ByteArrayInputStream(byteArray);
        ObjectInputStream ois = new ObjectInputStream(bis);
        return ois.readObject();
    }
}
