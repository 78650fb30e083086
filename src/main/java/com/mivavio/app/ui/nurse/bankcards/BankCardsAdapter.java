/*
 * Shows the user's bank cards as rows with a masked card number, a default-card radio button, and
 * view and delete buttons. It holds the same list object CardListActivity passes in, edits it in
 * place, and pushes each changed list to BankCardManager. mselectedPos marks the default row. A
 * radio click moves the default status between models and sends setDefaultCard. On success it
 * posts BankCardEvent, and the list screen then re-sorts. Delete asks for confirmation, calls
 * delCard, and then rmItem. View posts the card as a sticky BankModelBox for CardInfoActivity.
 */
package com.mivavio.app.ui.nurse.bankcards;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.event.BankCardEvent;
import com.mivavio.app.event.NamePair;
import com.mivavio.app.manager.BankCardManager;
import com.mivavio.app.model.BankModel;
import com.mivavio.app.model.HouseCompanyModel;
import com.mivavio.app.model.NurseModel;
import com.mivavio.app.response.BaseResponse;
import com.mivavio.app.util.CryptoUtils;
import com.galtavia.core.http.OrangeResponse;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class BankCardsAdapter extends RecyclerView.Adapter<BankCardsAdapter.ViewHolder> {

    /**
     * The caller's own list, not a copy, so its later reordering by CardListActivity also reorders
     * these rows.
     */
    List<BankModel> mList;
    /**
     * Index of the default-card row; onBindViewHolder checks only the radio button at this index.
     */
    private int mselectedPos = 0;
    /**
     * Used to find the holder of the previously selected row so its radio button can be unchecked
     * directly.
     */
    private RecyclerView mrecyclerView;
    HouseCompanyModel houseCompanyModel;
    NurseModel nurseModel;
    /**
     * Passed unchanged to every setDefaultCard and delCard request.
     */
    int type;

    public BankCardsAdapter(List<BankModel> bankModels, RecyclerView recyclerView, int type) {
        this.mrecyclerView = recyclerView;
        this.mList = bankModels;
        this.type = type;
    }

    /**
     * CardListActivity calls this with position equal to the list size, which appends the new
     * card.
     */
    public void addItem(BankModel bankModel, int position) {
        mList.add(position, bankModel);
        notifyItemInserted(position);
        // The click listeners capture the position they were bound at, so every row from here on
        // must rebind, or their clicks would act on stale indexes.
        notifyItemRangeChanged(position, mList.size());
        BankCardManager.getInstance().setBankCards(mList);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Removing the only card clears BankCardManager and posts a "lastone" NamePair so the list
     * screen can show its empty view; otherwise the selected default card is sent as the default.
     */
    public void rmItem(int position) {
        if (mList.size() == 1) {
            mList.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, mList.size());
            BankCardManager.getInstance().clearBankCards();
            NamePair namePair = new NamePair();
            namePair.setFirstName("lastone");
            EventBus.getDefault().post(namePair);
        } else {
            mList.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, mList.size());
            BankCardManager.getInstance().setBankCards(mList);
            // Keeps the same card selected when an earlier row goes away. With the default at 3,
            // removing row 1 makes it 2; removing row 5 leaves it at 3.
            if (position < mselectedPos) {
                mselectedPos--;
            } else if (position == mselectedPos) {
                mselectedPos = 0;
            }
            // After a removal the card at the selected index is sent as the default; if the
            // default card itself was removed, the first row becomes the default.
            ApiManager2.getInstance().getApiService().setDefaultCard(new OrangeResponse<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse response) throws NoSuchFieldException, IllegalAccessException {
                    super.onSuccess(response);
                }

                @Override
                public void onFailure(int statusCode, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, throwable, errorResponse);
                }
            }, type, mList.get(mselectedPos));
        }
    }


    /**
     * Callers pass the list this adapter already shares, and notifyDataSetChanged rebinds every
     * row so captured positions are refreshed.
     */
    public void setItem(List<BankModel> list) {
        mList = list;
        // The caller has sorted the default card to index 0.
        mselectedPos = 0;
        notifyDataSetChanged();
    }


    /**
     * Row views are filled by the generated binder when the constructor calls ButterKnife.bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_union_name)
        TextView name;

        @Bind(R.id.rb_default)
        RadioButton defaubutton;

        @Bind(R.id.tv_card_numb)
        TextView number;

        @Bind(R.id.btn_union_check)
        Button check;

        @Bind(R.id.btn_union_delete)
        Button delete;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Receives the row's adapter position read at click time, not at bind time.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener onItemClickListner;

    public void setOnItemClickListner(OnItemClickListener onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //当前默认项
        holder.defaubutton.setChecked(position == mselectedPos);
        // Logs the whole card list on every bind.
        Log.i("AChilde", mList.toString());
        holder.name.setText(mList.get(position).getBankName());
        Log.i("AChilde", "解密前的卡号为: " + mList.get(position).getAccountNo().toString());
        // Only the last four characters of the decrypted number are shown. For example
        // "6222000011112222" displays as "**** **** **** 2222", and a value of four or fewer
        // characters is shown whole.
        String acountid=CryptoUtils.decryptAes(mList.get(position).getAccountNo().toString());
        String momo;
        if(acountid.length()>4) {
            momo = acountid.substring(acountid.length() - 4);
        }else{
            momo=acountid;
        }
        holder.number.setText("**** **** **** "+momo);
        holder.itemView.setTag(mList.get(position).getId());

        // This listener keeps the bind-time position, which stays correct only because every
        // insert, removal and re-sort rebinds the rows after it.
        holder.defaubutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //取消之前选中项的勾选
                ViewHolder viewHolder = (ViewHolder) mrecyclerView.findViewHolderForAdapterPosition(mselectedPos);
                // A null holder means the old row is off screen; notifyItemChanged rebinds it
                // later, and it then comes out unchecked because its position no longer equals
                // mselectedPos.
                if (viewHolder != null) {
                    viewHolder.defaubutton.setChecked(false);
                } else {
                    notifyItemChanged(mselectedPos);
                }
                //设置该实体类储存状态
                mList.get(mselectedPos).setStatus(1);
                mselectedPos = position;
                //设置该实体类储存状态
                mList.get(mselectedPos).setStatus(2);
                //单选框中的点击位置
                holder.defaubutton.setChecked(true);

                // The check mark and statuses change before this request returns. onFailure only
                // calls the parent handler.
                ApiManager2.getInstance().getApiService()
                        .setDefaultCard(new OrangeResponse<BaseResponse>() {
                                            @Override
                                            public void onSuccess(BaseResponse response) throws NoSuchFieldException, IllegalAccessException {
                                                super.onSuccess(response);
                                                // CardListActivity.onUpdateEvent handles this by
                                                // moving the new default to index 0 and calling
                                                // setItem, which resets mselectedPos to 0.
                                                EventBus.getDefault().post(new BankCardEvent(mList.get(mselectedPos)));
                                                Toast.makeText(holder.itemView.getContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
                                            }

                                            @Override
                                            public void onFailure(int statusCode, Throwable throwable, JSONObject errorResponse) {
                                                super.onFailure(statusCode, throwable, errorResponse);
                                            }
                                        }
                                , type, mList.get(mselectedPos));
            }
        });

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(view.getContext());
                dialog.setMessage("确认删除银行卡");
                // Not cancelable, so the dialog closes only through one of its two buttons.
                dialog.setCancelable(false);
                dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Deletes the card at the bind-time position. The server message is shown
                        // either way, but the row is removed only when the response code is 0.
                        ApiManager2.getInstance().getApiService()
                                .delCard(new OrangeResponse<BaseResponse>() {
                                    @Override
                                    public void onSuccess(BaseResponse response) throws NoSuchFieldException, IllegalAccessException {
                                        super.onSuccess(response);
                                        Toast.makeText(holder.itemView.getContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
                                        if (response.getCode() == 0) {
                                            rmItem(position);
                                        }
                                    }

                                    @Override
                                    public void onFailure(int statusCode, Throwable throwable, JSONObject errorResponse) {
                                        super.onFailure(statusCode, throwable, errorResponse);
                                    }
                                }, type, mList.get(position));
                        // The dialog closes at once while delCard completes in its callback.
                        dialogInterface.dismiss();
                    }
                });
                dialog.create().show();
            }
        });

        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(holder.itemView.getContext(), CardInfoActivity.class);
                holder.itemView.getContext().startActivity(intent);
                // EventBus keeps a sticky event, so CardInfoActivity's sticky subscriber still
                // receives this card even though the activity starts first.
                EventBus.getDefault().postSticky(new BankModelBox(mList.get(position)));
            }
        });

        // The listener is read at bind time, so rows bound before setOnItemClickListner is called
        // get no item click.
        if (onItemClickListner != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListner.onItemClick(view, holder.getAdapterPosition());
                }
            });
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row its layout params while leaving
        // attaching to RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bankcards, parent, false);
        return new ViewHolder(view);
    }
}
